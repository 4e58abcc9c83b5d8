/*
 * Presenter for the physical order list. Each public method reads the login key from the view,
 * shows a loading indicator and calls the model with a callback. On return it hides the indicator
 * and passes the outcome to the view or to the caller's listener. getOrderList flattens grouped
 * order results into one list and marks orders that share a payment group so the pay button
 * appears once per group. Loading, cancelling and confirming receipt do nothing when the key is
 * empty, and every errorKey callback hands an invalid key to the view.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import android.view.View;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.Order;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class PhysicalOrderPresenter {

    private IPhysicalOrderView physicalOrderView;
    private IPhysicalOrderModel physicalOrderModel;

    public PhysicalOrderPresenter(IPhysicalOrderView orderView){
        this.physicalOrderView = orderView;
        // The model is built here with a fixed tag string, so each presenter owns its own model
        // instance.
        this.physicalOrderModel = new PhysicalOrderModel("PhysicalOrderFragment");

    }

    /**
     * offset is the number of orders already shown: 0 requests a fresh first page whose result
     * replaces the list, and any other value appends. showLoadingDialog only decides whether the
     * 20000 indicator is shown up front; it is hidden after every success or failure either way.
     */
    public void getOrderList(final int offset, boolean showLoadingDialog){
        String key = physicalOrderView.getMMKey();
        if(!Tools.isEmpty(key)) {
            if(showLoadingDialog)
                physicalOrderView.setLoadingVisibility(View.VISIBLE, 20000);
            physicalOrderModel.getOrderList(key, offset,physicalOrderView.getOrderSts(), new ResponseLisener<Order>() {
                @Override
                public void success(Order model) {

                    // The response carries orders grouped in inner lists; they are flattened, in
                    // order, into listDatas, and a null outer list or null group contributes
                    // nothing.
                    List<List<Order>> listlistDatas = model.getDatas();
                    List<Order> listDatas = new ArrayList<>();
                    if(listlistDatas!=null){
                        for(int i = 0;i<listlistDatas.size();i++){
                            List<Order> listModel = listlistDatas.get(i);
                            if(listModel!=null){
                                int size = listModel.size();
                                // Groups of zero or one order are copied as they are, without
                                // touching their pay-button or samePaysn flags.
                                if(size==1 || size==0){
                                    listDatas.addAll(listModel);
                                }else{
                                    // In a larger group only the last order gets havePaybtn "01"
                                    // and the rest "00", so a single pay button shows per group;
                                    // for example, a group of three yields "00", "00", "01". Every
                                    // order in such a group also gets samePaysn set true.
                                    for (int j = 0 ; j < size ; j ++){
                                        Order order = listModel.get(j);
                                        if(j == size -1){
                                            order.setHavePaybtn("01");
                                        }else{
                                            order.setHavePaybtn("00");
                                        }
                                        order.setSamePaysn(true);
                                        listDatas.add(order);
                                    }
                                }
                            }
                        }
                    }
                    // A first page (offset 0) tells the view to replace its list; later pages
                    // append.
                    if(offset == 0){
                        physicalOrderView.loadOrderList(listDatas, true);
                    }else{
                        physicalOrderView.loadOrderList(listDatas, false);
                    }
                    physicalOrderView.setLoadingVisibility(View.INVISIBLE, 20000);
                    // An empty first page is followed by style 30000, shown after the 20000
                    // indicator has been hidden.
                    if(offset == 0 && listDatas.size() == 0)
                        physicalOrderView.setLoadingVisibility(View.VISIBLE, 30000);
                }

                @Override
                public void failure(String code, String message) {
                    // On failure the indicator is hidden, and style 30000 is then shown only for a
                    // first-page request.
                    physicalOrderView.setLoadingVisibility(View.INVISIBLE, 20000);
                    if(offset == 0)
                        physicalOrderView.setLoadingVisibility(View.VISIBLE, 30000);
                }

                @Override
                public void errorKey() {
                    physicalOrderView.errorKey();
                }
            });
        }
    }

    /**
     * Cancels an order by its serial using style 10000. The outcome goes to the caller's listener,
     * and a failure also shows the server message as a toast.
     */
    public void cancelOrder(String orderSn, final ResponseLisener<EmptyBean> lisenter){
        String key = physicalOrderView.getMMKey();
        if(!Tools.isEmpty(key)) {
            physicalOrderView.setLoadingVisibility(View.VISIBLE, 10000);
            physicalOrderModel.cancelOrder(key, orderSn, new ResponseLisener<EmptyBean>() {
                @Override
                public void success(EmptyBean model) {
                    physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
                    lisenter.success(model);
                }

                @Override
                public void failure(String code, String message) {
                    physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
                    lisenter.failure(code, message);
                    physicalOrderView.goToast(message);
                }

                @Override
                public void errorKey() {
                    physicalOrderView.errorKey();
                }
            });
        }
    }



    /**
     * Same flow as cancelOrder but for confirming receipt, except that an invalid key also hides
     * the indicator before errorKey is called.
     */
    public void confirmGetGoods(String orderSn, final ResponseLisener<EmptyBean> lisenter){
        String key = physicalOrderView.getMMKey();
        if(!Tools.isEmpty(key)) {
            physicalOrderView.setLoadingVisibility(View.VISIBLE, 10000);
            physicalOrderModel.confirmGetGoods(key, orderSn,new ResponseLisener<EmptyBean>() {
                @Override
                public void success(EmptyBean model) {
                    physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
                    lisenter.success(model);
                }

                @Override
                public void failure(String code, String message) {
                    physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
                    lisenter.failure(code, message);
                    physicalOrderView.goToast(message);
                }

                @Override
                public void errorKey() {
                    physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
                    physicalOrderView.errorKey();
                }
            });
        }
    }

    /**
     * Fetches payment parameters for a pay serial; in success and failure the caller's listener is
     * notified before the indicator is hidden.
     */
    public void getPayParameter(String paySN,final ResponseLisener<PayBean> lisenter){
        physicalOrderView.setLoadingVisibility(View.VISIBLE, 10000);
        physicalOrderModel.getPayparameter(physicalOrderView.getMMKey(), paySN,new ResponseLisener<PayBean>() {
            @Override
            public void success(PayBean model) {
                lisenter.success(model);
                physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
            }

            @Override
            public void failure(String code, String message) {
                lisenter.failure(code,message);
                physicalOrderView.goToast(message);
                physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
            }

            @Override
            public void errorKey() {
                physicalOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
                physicalOrderView.errorKey();
            }
        });
    }
}
