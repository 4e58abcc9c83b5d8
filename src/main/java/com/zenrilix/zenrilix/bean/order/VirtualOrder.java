/*
 * Data holder for an order of virtual goods: order identity, store, time, amount and state, plus
 * the details of a single goods item. It also holds validity and expiry data, refund and
 * evaluation flags, and a list of CouponCode entries. The datas list of the same type lets one
 * object wrap many orders. Only order_state and evaluation_state have setters. Because it
 * implements Serializable, an order can be passed through a Bundle with putSerializable.
 */
package com.zenrilix.zenrilix.bean.order;

import java.io.Serializable;
import java.util.List;

public class VirtualOrder implements Serializable {
    private List<VirtualOrder> datas;
    private String order_sn;
    private String store_name;
    private String add_time;
    private String order_amount;
    private String order_state;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_price;
    private String goods_num;
    private String vr_indate;
    private String is_expire;
    private String can_refund;
    private String evaluation_state;
    /**
     * List of CouponCode objects for this order; it is null when never filled.
     */
    private List<CouponCode> code;

    public List<VirtualOrder> getDatas() {
        return datas;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getVr_indate() {
        return vr_indate;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public String getCan_refund() {
        return can_refund;
    }

    public String getEvaluation_state() {
        return evaluation_state;
    }

    public void setEvaluation_state(String evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public List<CouponCode> getCode() {
        return code;
    }

    /**
     * The state label for an order_state code.
     */
    public static String getOrderSts(String order_state) {
        // Unlike Order.getOrderSts, there is no "30" branch, and "20" maps to the awaiting-use
        // label (待消费) instead of awaiting shipment.
        if ("0".equals(order_state)) {
            return "已取消";
        } else if ("10".equals(order_state)) {
            return "待付款";
        } else if ("20".equals(order_state)) {
            return "待消费";
        } else if ("40".equals(order_state)) {
            return "已完成";
        }
        // Code "30", any unknown code and null all reach this line and give an empty label.
        return "";
    }
}
