/*
 * Connects a view to a VirtualOrderModel that it creates itself with the tag
 * "VirtualOrderFragment", turning view state into model calls and model results into view updates.
 * Listing and cancelling first read the login key from the view and do nothing when it is empty,
 * while fetching payment parameters skips that check. Around each call the presenter shows a
 * loading state with a numeric code and clears it when the model answers. Cancel and payment
 * results also go back to the caller's own listener.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import android.view.View;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class VirtualOrderPresenter {
    private IVirtualOrderView virtualOrderView;
    private IVirtualOrderModel virtualOrderModel;
    public VirtualOrderPresenter(IVirtualOrderView virtualOrderView){
        this.virtualOrderView=virtualOrderView;
        virtualOrderModel=new VirtualOrderModel("VirtualOrderFragment");
    }

    /**
     * isNew only decides whether the loading state is shown before the request; offset decides how
     * the result is applied.
     */
    public void getOrderList(final int offset, final boolean isNew){
        final String key=virtualOrderView.getMMKey();
        // With an empty key nothing happens: no loading state, no request and no callback.
        if (!Tools.isEmpty(key)){
            if (isNew){
                virtualOrderView.setLoadingVisibility(View.VISIBLE,20000);
            }
            virtualOrderModel.getVirtualOrderList(key, offset,virtualOrderView.getOrderSts(), new ResponseLisener<VirtualOrder>() {
                @Override
                public void success(VirtualOrder model) {
                    List<VirtualOrder> listDatas=model.getDatas();
                    // Passes true to loadOrderList only for offset 0 and false for any later
                    // offset.
                    if (offset==0) {
                        virtualOrderView.loadOrderList(listDatas,true);
                    }else {
                        virtualOrderView.loadOrderList(listDatas,false);
                    }
                    virtualOrderView.setLoadingVisibility(View.INVISIBLE,20000);
                    // Only an empty first page switches to the 30000 state: offset 0 with no items
                    // ends with 30000 visible, while offset 6 with no items just hides 20000.
                    if (offset==0&&listDatas.size()==0){
                        virtualOrderView.setLoadingVisibility(View.VISIBLE,30000);
                    }
                }

                @Override
                public void failure(String code, String message) {
                    virtualOrderView.setLoadingVisibility(View.INVISIBLE,20000);
                    // A failed first page shows the 30000 state as well; a failed later page only
                    // hides the 20000 loading state.
                    if (offset==0){
                        virtualOrderView.setLoadingVisibility(View.VISIBLE,30000);
                    }
                }

                @Override
                public void errorKey() {
                    virtualOrderView.errorKey();
                }
            });
        }
    }

    public void cancelOrder(String orderSn, final ResponseLisener<EmptyBean> lisenter) {
        String key=virtualOrderView.getMMKey();
        // As with the list, an empty key returns silently without calling the caller's listener.
        if (!Tools.isEmpty(key)) {
            virtualOrderView.setLoadingVisibility(View.VISIBLE,10000);
            virtualOrderModel.cancelOrder(key, orderSn, new ResponseLisener<EmptyBean>() {
                @Override
                public void success(EmptyBean model) {
                    virtualOrderView.setLoadingVisibility(View.INVISIBLE, 10000);
                    lisenter.success(model);
                }

                @Override
                public void failure(String code, String message) {
                    virtualOrderView.setLoadingVisibility(View.INVISIBLE,10000);
                    // The caller's failure callback runs before the view shows the message as a
                    // toast.
                    lisenter.failure(code,message);
                    virtualOrderView.goToast(message);
                }

                @Override
                public void errorKey() {
                    // A key error goes only to the view; the caller's listener gets no callback in
                    // this case.
                    virtualOrderView.errorKey();
                }
            });
        }
    }

    public void getPayParameter(String paySn, final ResponseLisener<PayBean> lisenter) {
        virtualOrderView.setLoadingVisibility(View.VISIBLE,10000);
        virtualOrderModel.getPayParameter(paySn, new ResponseLisener<PayBean>() {
            @Override
            public void success(PayBean model) {
                // The caller is notified before the loading state is hidden, and on failure the
                // toast is shown before hiding it.
                lisenter.success(model);
                virtualOrderView.setLoadingVisibility(View.INVISIBLE,10000);
            }

            @Override
            public void failure(String code, String message) {
                lisenter.failure(code, message);
                virtualOrderView.goToast(message);
                virtualOrderView.setLoadingVisibility(View.INVISIBLE,10000);
            }

            @Override
            public void errorKey() {
                // Loading is hidden first, then the view handles the key error; the caller's
                // listener is not called.
                virtualOrderView.setLoadingVisibility(View.INVISIBLE,10000);
                virtualOrderView.errorKey();
            }
        });
    }
}
