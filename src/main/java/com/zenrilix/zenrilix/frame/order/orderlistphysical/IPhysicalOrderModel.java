package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.Order;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

/**
 * Asynchronous order calls; each reports through its listener with success, failure(code,
 * message), or errorKey when the login key is rejected. The getOrderList offset counts items
 * already loaded, not pages.
 */
public  interface IPhysicalOrderModel {


    /**
     * 获取实体订单列表
     *
     * @param loginkey
     * @param offset
     * @param orderSts
     */
    public void getOrderList(String loginkey, int offset, String orderSts, ResponseLisener<Order> lisenter);

    /**
     * 取消订单
     * @param loginKey
     * @param orderSn
     * @param lisener
     */
    public void cancelOrder(String loginKey,String orderSn, ResponseLisener<EmptyBean> lisener);

    /**
     * 确认收货
     * @param loginKey
     * @param orderSn
     */
    public void confirmGetGoods(String loginKey,String orderSn,ResponseLisener<EmptyBean> lisenter);

    /**
     * 获取支付接口参数
     * @param loginkey
     * @param paySN
     * @param lisenter
     */
    public void getPayparameter(String loginkey, String paySN,ResponseLisener<PayBean> lisenter);
}
