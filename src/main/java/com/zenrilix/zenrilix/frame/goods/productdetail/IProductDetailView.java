/*
 * Package-private view contract for the product detail screen. Its getters supply the login key,
 * goods id and location values. The remaining methods receive goods, price, store, comment and
 * collection data, or start navigation with a prepared intent.
 */
package com.zenrilix.zenrilix.frame.goods.productdetail;

import android.content.Intent;

import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.bean.goods.StandardGoods;
import com.zenrilix.zenrilix.bean.goods.StandardGoodsList;
import com.zenrilix.zenrilix.bean.goods.StoreComment;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

interface IProductDetailView extends IBaseView {
    /**
     * Interface fields are implicitly public, static and final, so this tag is a shared constant
     * rather than per-view state.
     */
    String  tag =  "ProductDetailActivity";
    String getMyLoginKey();
    String getLonttt();
    String getGoodsId();
    void loadNoStandGoods(StandardGoods standardGoods);
    void loadStandardGoodsList(StandardGoodsList standardGoodsList);
    void goSubmitOrder(Intent intent);
    void setGoodsName(String goodsname, String goodsDes);
    void setBanner(String imgurl, String videourl);
    void setGoodsprice(String salenum, String costprice, String goodsprice);
    void setCommentInfo(float goodsScore, String totalValue);
    void setStoreInfo(String storeName, String storeLogo, String address, String phone, StoreComment storeComment);
    void loadWebView(String url);

    void isCollect(boolean isCollect);
    void collectSuccess(boolean isCollect, String msg);
    void seeAllComments(Intent intent, Class<?> cls);
    void goCallPhone(String phone);
    void goLocation(Intent intent);
    void goPictureScan(Intent intent);
    void setShopCarNum(String num);

    String getLattt();
    void loadComments(List<GoodsComment> comments);
}
