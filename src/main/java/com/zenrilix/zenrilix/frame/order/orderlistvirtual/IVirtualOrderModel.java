/*
 * Contract for the virtual order data source. Each call takes its inputs plus a ResponseLisener
 * that receives success, failure or an invalid-key signal, and list pages are requested by offset
 * and an order-status filter.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IVirtualOrderModel {


    /**
     * offset counts the orders already loaded; order_staie is the status filter, which the list
     * screen passes as an empty string for its all-orders tab.
     */
    void getVirtualOrderList(String key, int offset, String order_staie, ResponseLisener<VirtualOrder> lisenter);

    /**
     * 取消订单
     *
     * @param loginKey
     * @param orderSn
     *            订单id
     * @param lisenter
     */
    void cancelOrder(String loginKey, String orderSn, ResponseLisener<EmptyBean> lisenter);



    /**
     * 付款参数获取
     *
     * @param paySn
     *            支付单号
     * @param lisenter
     */
    void getPayParameter(String paySn, ResponseLisener<PayBean> lisenter);


}
