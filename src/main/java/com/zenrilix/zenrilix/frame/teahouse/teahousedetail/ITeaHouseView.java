/*
 * Defines the contract between the store detail presenter and its screen. The presenter pulls the
 * store id, login key and device coordinates through the getters, and pushes store data, collect
 * state and intents to start back through the other methods.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousedetail;

import android.content.Intent;

import com.zenrilix.zenrilix.bean.goods.Goods;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

 interface ITeaHouseView extends IBaseView {

    /**
     * Request tag; the activity cancels queued requests carrying it when it is destroyed.
     */
    String tag = "TeaHouseActivity";

    String getStoreId();

    void loadNewInfo(String logo,String fav_num,String grade,String goods_num);
    void collectSuccess(boolean isSuccess,String type);

    String getMyKey();

    String getLatitudu();

    String getLontitude();

    void isCollect(boolean isCollect);

    void loadBanner(String bannerUrl,String pictureNum);

    void loadGoodsList(List<Goods> datas);

    void setStoreName(String name);

    void setStoreFeature(String feature);

    void setAddress(String address);

    void setCommentNum(String num);

    void setSpace(String space);

    void goLocatiuonActivity(Intent intent);

    void goPictureScan(Intent intent);

    void goCall(String callphone);
}
