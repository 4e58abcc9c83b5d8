/*
 * Holds the details of one order: payment serial, paid amount, goods name and image, buyer phone
 * and time, and order type. All seven values are plain Strings with matching getters and setters,
 * so no amount or time is parsed or checked here. toString lists all seven fields, so it can be
 * used to dump the whole object.
 */
package com.zenrilix.zenrilix.bean.order;

public class SubTeaOrder {

    private String pay_sn;
    private String api_pay_amount;
    private String goods_name;
    private String buyer_phone;
    private String buyer_time;
    private String goods_image;
    private String order_type;

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getApi_pay_amount() {
        return api_pay_amount;
    }

    public void setApi_pay_amount(String api_pay_amount) {
        this.api_pay_amount = api_pay_amount;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBuyer_phone() {
        return buyer_phone;
    }

    public void setBuyer_phone(String buyer_phone) {
        this.buyer_phone = buyer_phone;
    }

    public String getBuyer_time() {
        return buyer_time;
    }

    public void setBuyer_time(String buyer_time) {
        this.buyer_time = buyer_time;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, separated by commas, with null values shown as
        // "null".
        return "PutVirtualDatas{" +
                "pay_sn=" + pay_sn +
                ",api_pay_amount=" + api_pay_amount +
                ",goods_name=" + goods_name +
                ",buyer_phone=" + buyer_phone +
                ",buyer_time=" + buyer_time +
                ",goods_image=" + goods_image +
                ",order_type=" + order_type +
                "}";
    }
}
