/*
 * Mutable record of one goods line in an order: id, name, image, unit price, quantity, paid price,
 * comment flag, stock flag and virtual flag. It implements Serializable, so it can be put into a
 * Bundle or Intent as a serialized extra. Every field except goods_pay_price has a setter.
 */
package com.zenrilix.zenrilix.bean.order;

import java.io.Serializable;

public class OrderGoods implements Serializable {
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_price;
    private String goods_num;
    private String goods_pay_price;
    private String is_comment;
    /**
     * Primitive, so it is false unless setStock is called, unlike the String fields, which start
     * as null.
     */
    private boolean stock;
    private String is_Virtual;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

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

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    /**
     * Read-only: the paid price has no matching setter, so it stays as loaded.
     */
    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public boolean isStock() {
        return stock;
    }

    public void setStock(boolean stock) {
        this.stock = stock;
    }

    public String getIs_Virtual() {
        return is_Virtual;
    }

    public void setIs_Virtual(String is_Virtual) {
        this.is_Virtual = is_Virtual;
    }
}
