/*
 * Carries the details of one virtual-goods order as ten plain string fields covering the goods,
 * its vr code and content, the payment, the buyer and the quantity and total; it only stores and
 * prints them, with no checks or conversion.
 */
package com.zenrilix.orderclass;

public class VirtualDetailsDatas {

    private String goods_name;
    private String goods_image;
    /**
     * Kept as text exactly as set; nothing here checks or parses it as a date.
     */
    private String vr_indate;
    private String vr_code;
    private String vr_content;
    private String pay_order;
    private String add_time;
    /**
     * The phone number is stored and printed as given, so toString output includes it in full.
     */
    private String buyer_phone;
    /**
     * Count and total stay strings; callers doing arithmetic must parse them and handle a null or
     * non-numeric value themselves.
     */
    private String goods_num;
    private String goods_totaly;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getVr_indate() {
        return vr_indate;
    }

    public void setVr_indate(String vr_indate) {
        this.vr_indate = vr_indate;
    }

    public String getVr_code() {
        return vr_code;
    }

    public void setVr_code(String vr_code) {
        this.vr_code = vr_code;
    }

    public String getVr_content() {
        return vr_content;
    }

    public void setVr_content(String vr_content) {
        this.vr_content = vr_content;
    }

    public String getPay_order() {
        return pay_order;
    }

    public void setPay_order(String pay_order) {
        this.pay_order = pay_order;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBuyer_phone() {
        return buyer_phone;
    }

    public void setBuyer_phone(String buyer_phone) {
        this.buyer_phone = buyer_phone;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_totaly() {
        return goods_totaly;
    }

    public void setGoods_totaly(String goods_totaly) {
        this.goods_totaly = goods_totaly;
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order; a field never set prints as null, for example
        // goods_name=null.
        return "VirtualDetailsDatas{" +
                "goods_name=" + goods_name +
                ",goods_image=" + goods_image +
                ",vr_indate=" + vr_indate +
                ",vr_code=" + vr_code +
                ",vr_content=" + vr_content +
                ",pay_order=" + pay_order +
                ",add_time=" + add_time +
                ",buyer_phone=" + buyer_phone +
                ",goods_num=" + goods_num +
                ",goods_totaly=" + goods_totaly +
                "}";
    }
}
