/*
 * Read-only record of one goods item together with the store that sells it. It holds item fields,
 * an image list, a float average score, store contact and location fields, and a nested
 * StoreComment. Every field is private with a getter and none has a setter, so callers can only
 * read values. Money, counts and coordinates are all strings, so convert them before doing
 * arithmetic.
 */
package com.zenrilix.zenrilix.bean.TeaHouse;

import com.zenrilix.zenrilix.bean.goods.StoreComment;

import java.util.List;

public class TeaHouseGoods {
    private String goods_id;
    private String goods_commonid;
    private String goods_name;
    private String goods_jingle;
    private String goods_image;
    /**
     * Null, not empty, when never assigned.
     */
    private List<String> images_list;
    /**
     * Prices, freight, sales and stock are strings; parse them before comparing or adding.
     */
    private String goods_price;
    private String goods_marketprice;
    private String goods_freight;
    private String goods_salenum;
    private String goods_storage;
    private String is_virtual;
    private String detail;
    /**
     * The only primitive numeric field, so it reads 0.0 rather than null when never assigned.
     */
    private float score_avg;
    private String comments;
    private String store_name;
    private String store_phone;
    private String store_address;
    private String area_info;
    /**
     * Store coordinates are strings here, unlike the double latitude and longitude that
     * StartActivity keeps.
     */
    private String store_latitude;
    private String store_longitude;
    private String distance;
    private String favorites;
    /**
     * Nested object under the name pinfen. It can be null when never assigned, so check before
     * reading it.
     */
    private StoreComment pinfen;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_commonid() {
        return goods_commonid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public List<String> getImages_list() {
        return images_list;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getDetail() {
        return detail;
    }

    public float getScore_avg() {
        return score_avg;
    }

    public String getComments() {
        return comments;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getStore_latitude() {
        return store_latitude;
    }

    public String getStore_longitude() {
        return store_longitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getFavorites() {
        return favorites;
    }

    public StoreComment getPinfen() {
        return pinfen;
    }
}
