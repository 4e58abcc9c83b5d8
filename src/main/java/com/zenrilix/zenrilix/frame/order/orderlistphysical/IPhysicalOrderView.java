/*
 * Contract the order-list presenter uses to reach one tab's screen: it reads the login key and
 * order-state filter, then pushes loaded orders back, replacing or appending them according to
 * isNew.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import com.zenrilix.zenrilix.bean.order.Order;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

interface IPhysicalOrderView extends IBaseView {

    /**
     * 实体订单列表专有TAG
     */
    public String tag = "PhysicalOrderFragment";

    /**
     * 获取登录后的秘钥
     *
     * @return
     */
    public String getMMKey();

    /**
     * 获取订单状态
     *
     * @return
     */
    public String getOrderSts();

    /**
     * 加载订单列表
     * @param orderlist
     * @param isNew
     */
    public void loadOrderList(List<Order> orderlist,boolean isNew);




}
