/*
 * One order entry that puts order data and a single goods line in one object: order id, order_sn,
 * order_amount and evaluation_state, then goods id, name, price, quantity and image URL. Every
 * field is a string, so amounts must be parsed and states compared as text.
 */
package com.zenrilix.parlorclass;

public class VirtualOrderOrderList {
    private String order_id;
    private String order_sn;
    private String order_amount;
    private String evaluation_state;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_image_url;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getEvaluation_state() {
        return evaluation_state;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }
}
