/*
 * One goods entry with id, name, price, market price and evaluation_good_star as strings, and
 * goods_salenum as an int.
 */
package com.zenrilix.myclass;

public class FirstGoodsList {
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_marketprice;
    private String evaluation_good_star;
    /**
     * As a primitive, goods_salenum defaults to 0 rather than null when it is never set.
     */
    private int goods_salenum;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getEvaluation_good_star() {
        return evaluation_good_star;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }

    @Override
    public String toString() {
        // Lists every field on one line; salenum prints as a number, for example goods_salenum=0
        // when unset, while an unset string prints as null.
        return "FirstGoodsList{" +
                "goods_id=" + goods_id +
                ",goods_name=" + goods_name +
                ",goods_price=" + goods_price +
                ",goods_marketprice=" + goods_marketprice +
                ",evaluation_good_star=" + evaluation_good_star +
                ",goods_salenum=" + goods_salenum +
                "}";
    }
}
