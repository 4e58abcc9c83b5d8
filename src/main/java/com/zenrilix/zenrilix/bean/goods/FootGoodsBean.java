/*
 * Read-only record of one goods id, image and is_virtual flag, with a self-typed datas list for
 * the wrapper.
 */
package com.zenrilix.zenrilix.bean.goods;

import java.util.List;

public class FootGoodsBean {
    /**
     * Self-typed list, so one object can carry all the entries.
     */
    private List<FootGoodsBean> datas;
    private String goods_id;
    private String goods_image;
    private String is_virtual;

    public List<FootGoodsBean> getDatas() {
        return datas;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getIs_virtual() {
        return is_virtual;
    }
}
