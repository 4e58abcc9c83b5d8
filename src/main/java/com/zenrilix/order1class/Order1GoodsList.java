/*
 * One goods line of an order: name, price, quantity and image URL as strings. The price and
 * quantity need parsing before any total can be computed.
 */
package com.zenrilix.order1class;

public class Order1GoodsList {
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_image_url;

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
