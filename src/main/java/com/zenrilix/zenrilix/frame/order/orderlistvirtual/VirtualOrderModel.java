/*
 * Builds the request parameters for three virtual-order calls (a page of the order list,
 * cancelling an order, fetching payment parameters) and gives each to an anonymous RequestModel
 * subclass, together with the result class and the tag from the constructor. Each subclass passes
 * success, failure and login-key errors unchanged to the caller's ResponseLisener, so the caller
 * gets whichever outcome the RequestModel reports. The tag is the only state, set once and shared
 * by every request this instance builds.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class VirtualOrderModel implements IVirtualOrderModel{
    /**
     * Set once in the constructor and handed to every RequestModel this instance creates.
     */
    private   String tag;

    public VirtualOrderModel(String tag){
        this.tag=tag;
    }

    @Override
    public void getVirtualOrderList(String loginkey, int offset, String orderSts, final ResponseLisener<VirtualOrder> lisenter) {
        String url="http://api.shop.example/v1/order/vrorder";
        Map<String,String> map=new HashMap<>();
        // All values are strings because the map is String to String, so the page size is a fixed
        // "6" and the offset is turned into text, for example offset 12 becomes "12".
        map.put("pagesize","6");
        map.put("offset",""+offset);
        map.put("key",loginkey);
        map.put("type", "android");
        // The order_state parameter is added only when orderSts is not empty according to
        // Tools.isEmpty; otherwise the request carries no state filter at all.
        if (!Tools.isEmpty(orderSts)) {
            map.put("order_state",orderSts);
        }
        RequestModel<VirtualOrder> model=new RequestModel<VirtualOrder>(VirtualOrder.class,url,tag,map) {
            @Override
            public void onSuccess(VirtualOrder virtualOrder) {
                lisenter.success(virtualOrder);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code,message);
            }

            // A rejected login key reaches the caller through errorKey rather than failure, so
            // callers can handle it apart from ordinary errors.
            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }

        };
    }

    @Override
    public void cancelOrder(String loginkey, String order_sn, final ResponseLisener<EmptyBean> lisenter) {
        String url="http://api.shop.example/v1/order/vrcancel";
        Map<String,String> map=new HashMap<>();
        map.put("key",loginkey);
        // Cancelling needs only the login key and the order serial; no paging or platform
        // parameters are sent.
        map.put("order_sn", order_sn);
        RequestModel<EmptyBean> model=new RequestModel<EmptyBean>(EmptyBean.class,url,tag,map) {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                lisenter.success(emptyBean);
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
    public void getPayParameter(String pay_sn, final ResponseLisener<PayBean> lisenter) {
        String url="http://api.shop.example/v1/order/vrpay";
        Map<String,String> map=new HashMap<>();
        // The pay serial is sent under the order_sn name, and this request carries no login key,
        // unlike the other two calls.
        map.put("order_sn", pay_sn);
        RequestModel<PayBean> model=new RequestModel<PayBean>(PayBean.class,url,tag,map) {
            @Override
            public void onSuccess(PayBean payBean) {
                lisenter.success(payBean);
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
}
