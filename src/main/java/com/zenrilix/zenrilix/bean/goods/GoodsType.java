/*
 * Models a goods category as a recursive node: each GoodsType carries its own name, images and id,
 * and may hold child GoodsType lists in trees and datas. Both lists stay null until set, so code
 * that walks the hierarchy must null-check each level.
 */
package com.zenrilix.zenrilix.bean.goods;

import java.util.List;

/**
 * @Title: 商品分类
 */
public class GoodsType {

    private String gc_name; //分类名称
    private String gc_image; //分类列表图文
    private String red_image; //分类小图标
    private String gc_id; //分类id
    /**
     * trees and datas share the element type GoodsType, so nothing in the type stops a node from
     * nesting further levels.
     */
    private List<GoodsType> trees; // 分类二级数组
    private List<GoodsType> datas; // 分类三级数组

    public List<GoodsType> getDatas() {
        return datas;
    }

    public void setDatas(List<GoodsType> datas) {
        this.datas = datas;
    }

    public List<GoodsType> getTrees() {
        return trees;
    }

    public void setTrees(List<GoodsType> trees) {
        this.trees = trees;
    }

    public String getGc_id() {
        return gc_id;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public String getGc_image() {
        return gc_image;
    }

    public void setGc_image(String gc_image) {
        this.gc_image = gc_image;
    }

    public String getGc_name() {
        return gc_name;
    }

    public void setGc_name(String gc_name) {
        this.gc_name = gc_name;
    }

    public String getRed_image() {
        return red_image;
    }

    public void setRed_image(String red_image) {
        this.red_image = red_image;
    }
}
