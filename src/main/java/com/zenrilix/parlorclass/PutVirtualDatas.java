/*
 * Describes a placed virtual order with seven string fields about payment, goods, buyer and order
 * type; values are stored exactly as set and no field is checked or derived from another.
 */
package com.zenrilix.parlorclass;

public class PutVirtualDatas {

    private String pay_sn;
    /**
     * The amount stays a string, so it keeps whatever formatting it arrived with, such as trailing
     * zeros.
     */
    private String api_pay_amount;
    private String goods_name;
    private String buyer_phone;
    /**
     * The time is also plain text; any date handling belongs to the caller.
     */
    private String buyer_time;
    private String goods_image;
    /**
     * Order type is free text here; nothing restricts it to a fixed set of values.
     */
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
        // Prints every field, with null ones shown as the word null.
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
