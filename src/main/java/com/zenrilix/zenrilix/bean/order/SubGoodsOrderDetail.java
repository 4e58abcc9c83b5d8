/*
 * Read-only entry used at two levels. A store entry holds its total and a goods_list of child
 * SubGoodsOrderDetail objects. A goods entry holds an id, name, price, quantity, image URL and
 * freight.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.List;

public class SubGoodsOrderDetail {
    private List<SubGoodsOrderDetail> goods_list;
    private String store_goods_total;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_image_url;
    /**
     * This is the only numeric field. As a primitive double it reads 0.0 when never filled, while
     * the String fields read null.
     */
    private double goods_freight;

    public List<SubGoodsOrderDetail> getGoods_list() {
        return goods_list;
    }

    public String getStore_goods_total() {
        return store_goods_total;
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

    public double getGoods_freight() {
        return goods_freight;
    }
}
