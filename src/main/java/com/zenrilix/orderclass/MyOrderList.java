/*
 * Holds one order within a group: its id, payment and order serials, amount and evaluation state
 * as strings, plus a list of ordered goods, each with a plain getter and setter.
 */
package com.zenrilix.orderclass;

import java.util.List;

public class MyOrderList {

    private String order_id;
    private String pay_sn;
    private List<MyOrderExtendOrderGoods> extend_order_goods;
    private String evaluation_state;
    /**
     * The amount is kept as text; no parsing or rounding happens here.
     */
    private String order_amount;
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    /**
     * Despite its parameter name, this stores into pay_sn; order_sn has its own setter further
     * down.
     */
    public void setPay_sn(String order_sn) {
        this.pay_sn = order_sn;
    }

    public List<MyOrderExtendOrderGoods> getExtend_order_goods() {
        return extend_order_goods;
    }

    public void setExtend_order_goods(List<MyOrderExtendOrderGoods> extend_order_goods) {
        this.extend_order_goods = extend_order_goods;
    }

    public String getEvaluation_state() {
        return evaluation_state;
    }

    public void setEvaluation_state(String evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    private String order_sn;
    @Override
    public String toString() {
        // Prints id, pay serial, goods list and evaluation state; a field that was never set shows
        // as the word null.
        return "MyOrderList{" +
                "order_id=" + order_id +
                ",pay_sn=" + pay_sn +
                ",extend_order_goods=" + extend_order_goods +
                ",evaluation_state=" + evaluation_state +
                "}";
    }
}
