/*
 * Contract through which the goods detail presenter reads input from the screen (goods id,
 * coordinates, login key) and pushes results back to it. Results cover the banner, name, rating,
 * prices, store block, detail text, comments and collect state. It also receives prepared intents
 * for ordering, calling, map, image viewing and the full comment list.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousgoods;

import android.content.Intent;

import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

interface ITeaGoodsDetailView extends IBaseView {

    public static final String tag = "TeaHouseGoodsDeatilActivity";

    // 获取goods_id
    String getGoodsId();

    // 获取纬度
    String getLattt();

    // 获取经度
    String getLonttt();

    // 获取key
    String getMyKey();

    // 设置顶部banner栏
    void setBanner(String imageUrl, String Size);

    // 设置顶部商品名称与简介
    void setGoodsName(String goodsName, String jingle);

    /**
     * The presenter passes the average score and the comment count already joined with a text
     * suffix.
     */
    void setCommentInfo(float score, String comments);

    /**
     * Both prices arrive as display strings already prefixed with the currency sign.
     */
    void setGoodsprice(String price, String marketPirce);

    /**
     * The address is the area info and the store address concatenated with no separator.
     */
    void setStoreInfo(String store, String distance, String address);

    void loadWebView(String detail);

    void loadComments(List<GoodsComment> comments);

    void isCollect(boolean isCollect);

    void collectSuccess(boolean isSuccess, String string);

    /**
     * The intent extras differ by isVirtual, which is passed on raw so the view can choose where
     * to go.
     */
    void goSubmitOrder(Intent intent, String isVirtual);

    void goCallPhone(String phone);

    void goLocation(Intent intent);

    void goPictureScan(Intent intent);

    void seeAllComments(Intent intent, Class<?> cls);

}
