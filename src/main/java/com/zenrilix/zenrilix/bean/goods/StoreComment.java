/*
 * Holds store rating data as a self-nesting object: a top-level instance can carry an overall
 * average plus three StoreComment children for goods, service and delivery, each with its own text
 * and credit. The same class serves both levels, and nothing in it enforces which fields a given
 * level fills.
 */
package com.zenrilix.zenrilix.bean.goods;

/**
 * @Title: 商家服务评分
 */
public class StoreComment {

    private String text;//评价文本
    /**
     * credit is a String, so any arithmetic or comparison on it needs parsing first.
     */
    private String credit;//分数
    private String store_credit_average;//总评平均
    private StoreComment store_desccredit;//商品评价对象
    private StoreComment store_servicecredit;//服务评价对象
    private StoreComment store_deliverycredit;//物流评价对象

    public StoreComment getStore_desccredit() {
        return store_desccredit;
    }

    public void setStore_desccredit(StoreComment store_desccredit) {
        this.store_desccredit = store_desccredit;
    }

    public StoreComment getStore_servicecredit() {
        return store_servicecredit;
    }

    public void setStore_servicecredit(StoreComment store_servicecredit) {
        this.store_servicecredit = store_servicecredit;
    }

    public StoreComment getStore_deliverycredit() {
        return store_deliverycredit;
    }

    public void setStore_deliverycredit(StoreComment store_deliverycredit) {
        this.store_deliverycredit = store_deliverycredit;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getStore_credit_average() {
        return store_credit_average;
    }

    public void setStore_credit_average(String store_credit_average) {
        this.store_credit_average = store_credit_average;
    }
}
