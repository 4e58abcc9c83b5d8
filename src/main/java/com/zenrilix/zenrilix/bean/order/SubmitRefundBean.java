/*
 * Mutable request data for a refund submission: key, type, order number, goods id, reason id,
 * subject, buyer message and up to three picture values. Each field has a plain getter and setter
 * with no checks. Every field stays null until the caller sets it, and any value, including null,
 * is accepted.
 */
package com.zenrilix.zenrilix.bean.order;

public class SubmitRefundBean {
    /**
     * Holds whatever key the caller sets; nothing here checks or fills it.
     */
    private String key;
    private String type;
    private String order_sn;
    private String goods_id;
    private String reason_id;
    private String subject_content;
    private String buyer_message;
    /**
     * Three separate picture slots rather than a list; any slot the caller leaves unset remains
     * null.
     */
    private String pic1;
    private String pic2;
    private String pic3;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getSubject_content() {
        return subject_content;
    }

    public void setSubject_content(String subject_content) {
        this.subject_content = subject_content;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }
}
