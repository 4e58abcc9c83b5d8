/*
 * Read-only record of one selling goods item with a self-typed datas list for the wrapper.
 */
package com.zenrilix.zenrilix.bean.home;

import java.util.List;

public class HotSellGoods {
    /**
     * Self-typed list; read the goods fields from its elements.
     */
    private List<HotSellGoods> datas;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_price;
    /**
     * Sales count as a string; parse it before sorting.
     */
    private String goods_salenum;

    public List<HotSellGoods> getDatas() {
        return datas;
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

    public String getGoods_salenum() {
        return goods_salenum;
    }
}
