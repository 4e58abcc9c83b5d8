/*
 * Read-only record of a store: name, address, phone, images, coordinates, string counts and a list
 * of its Goods. datas holds instances of this same class, so one object can wrap a list while each
 * element describes one store. All fields have getters and none has a setter.
 */
package com.zenrilix.zenrilix.bean.TeaHouse;

import com.zenrilix.zenrilix.bean.goods.Goods;

import java.util.List;

public class TeaHouseStore {
    /**
     * Same type as the enclosing class; read the store fields from its elements.
     */
    private List<TeaHouseStore> datas;
    private String store_id;
    private String store_name;
    private String store_zy;
    private String area_name;
    private String store_address;
    private String store_phone;
    private String store_avatar;
    private String store_banner;
    private String store_latitude;
    private String store_longitude;
    /**
     * distance and the counts below are strings; parse them before sorting or arithmetic.
     */
    private String distance;
    private String comments;
    private String favorites;
    private String rate;
    private String count_goods;
    private String count_images;
    private List<String> images;
    /**
     * The store's goods as Goods objects; null when never assigned.
     */
    private List<Goods> goods;

    public List<TeaHouseStore> getDatas() {
        return datas;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_zy() {
        return store_zy;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getStore_avatar() {
        return store_avatar;
    }

    public String getStore_banner() {
        return store_banner;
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

    public String getComments() {
        return comments;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getRate() {
        return rate;
    }

    public String getCount_goods() {
        return count_goods;
    }

    public String getCount_images() {
        return count_images;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Goods> getGoods() {
        return goods;
    }
}
