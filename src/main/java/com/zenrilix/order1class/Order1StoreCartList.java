/*
 * Groups a store's Order1GoodsList lines with store_goods_total, a string total kept apart from
 * the items.
 */
package com.zenrilix.order1class;

import java.util.List;

public class Order1StoreCartList {
    private String store_goods_total;
    private List<Order1GoodsList> goods_list;

    public String getStore_goods_total() {
        return store_goods_total;
    }

    public List<Order1GoodsList> getGoods_list() {
        return goods_list;
    }
}
