/*
 * Mutable holder for an order's pay_sn and shipping_fee strings, one OrderDetailsExtendOrderCommon
 * object and a list of OrderDetailsExtendOrderGoods entries. Getters return the stored references,
 * so the list and the nested object are shared with whoever set them. toString chains into each
 * nested class's own toString.
 */
package com.zenrilix.order1class;

import java.util.List;

public class OrderDetailsDatas {
    private String pay_sn;
    /**
     * Kept as a String, so any sum or comparison needs parsing first; a fee of 12.50 is held as
     * that text.
     */
    private String shipping_fee;
    private OrderDetailsExtendOrderCommon extend_order_common;
    private List<OrderDetailsExtendOrderGoods> extend_order_goods;

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public OrderDetailsExtendOrderCommon getExtend_order_common() {
        return extend_order_common;
    }

    public void setExtend_order_common(OrderDetailsExtendOrderCommon extend_order_common) {
        this.extend_order_common = extend_order_common;
    }

    public List<OrderDetailsExtendOrderGoods> getExtend_order_goods() {
        return extend_order_goods;
    }

    public void setExtend_order_goods(List<OrderDetailsExtendOrderGoods> extend_order_goods) {
        this.extend_order_goods = extend_order_goods;
    }

    @Override
    public String toString() {
        return "OrderDetailsDatas{" +
                "pay_sn=" + pay_sn +
                ",shipping_fee=" + shipping_fee +
                ",extend_order_common=" + extend_order_common +
                ",extend_order_goods=" + extend_order_goods +
                "}";
    }
}
