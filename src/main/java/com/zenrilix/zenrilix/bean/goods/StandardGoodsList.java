/*
 * Pairs a list of StandardGoods with a list of Standard entries; the class keeps no link between
 * the two lists, and either may be null.
 */
package com.zenrilix.zenrilix.bean.goods;

import java.util.List;

/**
 * @Title: 规格商品
 */
public class StandardGoodsList {

    private List<StandardGoods> goods_list;//查询商品
    private List<Standard> types; //规格商品

    public List<StandardGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<StandardGoods> goods_list) {
        this.goods_list = goods_list;
    }

    public List<Standard> getTypes() {
        return types;
    }

    public void setTypes(List<Standard> types) {
        this.types = types;
    }
}
