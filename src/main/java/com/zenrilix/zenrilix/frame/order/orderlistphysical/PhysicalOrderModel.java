/*
 * Issues the order-list, cancel, confirm-receipt and payment-parameter requests. Each method
 * builds a query URL carrying the login key and type=android, then constructs an anonymous
 * RequestModel with the expected result class and this model's tag. Its three callbacks forward
 * success, failure codes and login-key errors to the caller's listener. No method keeps the
 * RequestModel instance or returns a value.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.Order;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public class PhysicalOrderModel implements IPhysicalOrderModel {

    /**
     * Passed unchanged to every RequestModel this model creates.
     */
    private String tag;
    public PhysicalOrderModel(String tag){
        this.tag = tag;
    }


    @Override
    public void getOrderList(String loginkey, int offset, String orderSts, final ResponseLisener<Order> lisenter) {

        Class<Order> c = Order.class;
        // Pages are fixed at six orders; offset is how many are already shown, and an empty
        // orderSts sends an empty order_state. E.g. offset 12 with state 20 ends the query with
        // pagesize=6&offset=12&order_state=20.
        String url = "http://api.store.example/v1/orders?" + "key="+loginkey
                +"&type=android&pagesize=6"+
                "&offset="+offset+"&order_state="+orderSts;
        new RequestModel<Order>(c,url,tag,null,0){
            @Override
            public void onSuccess(Order Order) {
                lisenter.success(Order);

            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };

    }

    @Override
    public void cancelOrder(String loginKey, String orderSn, final ResponseLisener<EmptyBean> lisener) {
        Class<EmptyBean> c = EmptyBean.class;
        String url = "http://api.store.example/v1/order/cancel?key="+loginKey+"&type=android"
                +"&order_sn="+orderSn;
        new RequestModel<EmptyBean>(c,url,tag,null,0){
            @Override
            public void onSuccess(EmptyBean baseBean) {
                // The parsed EmptyBean is dropped; listeners receive null on success.
                lisener.success(null);
            }

            @Override
            public void onFailure(String code, String message) {
                lisener.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisener.errorKey();
            }
        };
    }

    @Override
    public void confirmGetGoods(String loginKey, String orderSn, final ResponseLisener<EmptyBean> lisenter) {
        Class<EmptyBean> c = EmptyBean.class;
        String url = "http://api.store.example/v1/order/receive?key="+loginKey+"&type=android"
                +"&order_sn="+orderSn;
        new RequestModel<EmptyBean>(c,url,tag,null,0){
            @Override
            public void onSuccess(EmptyBean baseBean) {
                // As with cancelOrder, success passes null rather than the parsed bean.
                lisenter.success(null);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void getPayparameter(String loginkey,String paySN, final ResponseLisener<PayBean> lisenter) {

        Class<PayBean> c = PayBean.class;
        String url = "http://api.store.example/v1/order/pay?pay_sn=" +paySN+"&key="+loginkey
                +"&type=android";
        new RequestModel<PayBean>(c,url,tag,null,0){
            @Override
            public void onSuccess(PayBean payBean) {
                // Unlike the two order actions, the parsed PayBean is passed through to the
                // listener.
                lisenter.success(payBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };

    }
}
