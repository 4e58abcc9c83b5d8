/*
 * Read-only goods entry whose goods_list holds entries of the same type, so one object can carry
 * the list.
 */
package com.zenrilix.zenrilix.bean.goods;

import java.util.List;

public class MyProductGoodsList {
    /**
     * Self-typed list; each element has its own id, name, price and image url.
     */
    private List<MyProductGoodsList> goods_list;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_image_url;

    public List<MyProductGoodsList> getGoods_list() {
        return goods_list;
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

    public String getGoods_image_url() {
        return goods_image_url;
    }
}
