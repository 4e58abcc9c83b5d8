/*
 * Data holder for a goods order: identifiers, store, time, amounts, state codes and the goods
 * lines. State, lock state, havePaybtn and samePaysn have setters, so code that uses an order can
 * adjust them after loading. getOrderSts turns a state code into its display label.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.List;

public class Order {
    /**
     * A list of groups, each a list of Order, so the outer object wraps grouped orders rather than
     * a flat list.
     */
    private List<List<Order>> datas;
    private String order_sn;
    private String pay_sn;
    private String store_name;
    private String add_time;
    private String order_amount;
    private String shipping_fee;
    private String order_state;
    private String lock_state;
    private List<OrderGoods> goods_list;
    private String havePaybtn;
    /**
     * Primitive boolean, so it reads false until setSamePaysn is called, while the String fields
     * start as null.
     */
    private boolean samePaysn;

    public List<List<Order>> getDatas() {
        return datas;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_sn() {
        return pay_sn;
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

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getLock_state() {
        return lock_state;
    }

    public void setLock_state(String lock_state) {
        this.lock_state = lock_state;
    }

    public List<OrderGoods> getGoods_list() {
        return goods_list;
    }

    public String getHavePaybtn() {
        return havePaybtn;
    }

    public void setHavePaybtn(String havePaybtn) {
        this.havePaybtn = havePaybtn;
    }

    public boolean isSamePaysn() {
        return samePaysn;
    }

    public void setSamePaysn(boolean samePaysn) {
        this.samePaysn = samePaysn;
    }

    /**
     * The state label for an order_state code.
     */
    public static String getOrderSts(String order_state) {
        // The string literal comes first in each equals call, so a null code falls through every
        // branch instead of throwing. For example, "30" returns the awaiting-receipt label.
        if ("0".equals(order_state)) {
            return "已取消";
        } else if ("10".equals(order_state)) {
            return "待付款";
        } else if ("20".equals(order_state)) {
            return "待发货";
        } else if ("30".equals(order_state)) {
            return "待收货";
        } else if ("40".equals(order_state)) {
            return "已完成";
        }
        // Any other code, including null, yields an empty label, so callers get blank text and
        // never null.
        return "";
    }
}
