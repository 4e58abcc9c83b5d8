/*
 * Read-only record of one goods item: id, name, jingle, image, price, market price, is_virtual and
 * virtual_indate, all strings.
 */
package com.zenrilix.zenrilix.bean.goods;

public class Goods {
    private String goods_id;
    private String goods_name;
    private String goods_jingle;
    private String goods_image;
    /**
     * Both prices are strings; parse them before any arithmetic.
     */
    private String goods_price;
    private String goods_marketprice;
    /**
     * Flag kept as a string, so compare it by text.
     */
    private String is_virtual;
    private String virtual_indate;

    public String getGoods_id() {
        return goods_id;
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

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getVirtual_indate() {
        return virtual_indate;
    }
}
