/*
 * Record of a goods id, name, image, price and style, built either empty or from four values.
 */
package com.zenrilix.zenrilix.bean.goods;

public class StandardGoods {
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_price;
    private String goods_style;

    public StandardGoods() {
    }

    /**
     * Argument order is name before id, unlike the field order. goods_style is left null.
     */
    public StandardGoods(String goods_name, String goods_id, String goods_image, String goods_price) {
        this.goods_name = goods_name;
        this.goods_id = goods_id;
        this.goods_image = goods_image;
        this.goods_price = goods_price;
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

    public String getGoods_style() {
        return goods_style;
    }
}
