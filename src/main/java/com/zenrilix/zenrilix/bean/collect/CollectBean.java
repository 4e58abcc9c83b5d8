/*
 * Read-only record of one favourite, mixing goods fields and store fields. datas holds instances
 * of the same class, so one object can wrap the whole list.
 */
package com.zenrilix.zenrilix.bean.collect;

import java.util.List;

public class CollectBean {
    /**
     * Self-typed list; read the favourite fields from its elements.
     */
    private List<CollectBean> datas;
    private String fav_id;
    private String fav_time;
    private String goods_name;
    private String goods_image;
    private String goods_jingle;
    /**
     * Both prices are strings; parse them before comparing.
     */
    private String goods_price;
    private String goods_marketprice;
    private String virtual_indate;
    private String store_name;
    private String store_avatar;
    private String store_phone;
    private String address;
    /**
     * renqi and goodscount are strings, not numbers.
     */
    private String renqi;
    private String goodscount;

    public List<CollectBean> getDatas() {
        return datas;
    }

    public String getFav_id() {
        return fav_id;
    }

    public String getFav_time() {
        return fav_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getVirtual_indate() {
        return virtual_indate;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_avatar() {
        return store_avatar;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRenqi() {
        return renqi;
    }

    public String getGoodscount() {
        return goodscount;
    }
}
