/*
 * Drives the store detail screen: it asks TeaHouseModel for the store, caches the result and
 * pushes each field into ITeaHouseView, while a GoodsCollextModel checks and changes whether the
 * store is collected. getTeaHouseDetail has to succeed before toLocation, toCallPhone or
 * toPictureScan do anything, because all three read the cached store and return silently while it
 * is null. The view supplies the store id, coordinates and login key, and both models share the
 * request tag TeaHouseActivity.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousedetail;

import android.content.Intent;
import android.view.View;

import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.collect.goodscollect.GoodsCollextModel;
import com.zenrilix.zenrilix.frame.collect.goodscollect.IGoodsCollectModel;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;

public class TeaHousePresenter {
    private ITeaHouseView teaHouseView;
    private ITeahouseModel teahouseModel;
    private IGoodsCollectModel goodsCollectModel;
    /**
     * Last successful detail response; null until getTeaHouseDetail succeeds, and it is only ever
     * assigned in that success callback.
     */
    private TeaHouseStore mTeaHouseStore;

    public TeaHousePresenter(ITeaHouseView iTeaHouseView){
        this.teaHouseView = iTeaHouseView;
        this.teahouseModel = new TeaHouseModel("TeaHouseActivity");
        this.goodsCollectModel = new GoodsCollextModel("TeaHouseActivity");
    }

    public void getTeaHouseDetail(){
        // Shows the loading view in style 20000 before the request; only the success path hides it
        // again.
        teaHouseView.setLoadingVisibility(View.VISIBLE,20000);
        teahouseModel.getTeaHouseDetail(teaHouseView.getStoreId(),teaHouseView.getLatitudu(), teaHouseView.getLontitude(), new ResponseLisener<TeaHouseStore>() {
            @Override
            public void success(TeaHouseStore teaHouseStore) {
                // Cached before any view call so the navigation helpers below can use it.
                mTeaHouseStore = teaHouseStore;
                teaHouseView.loadBanner(teaHouseStore.getStore_banner(),teaHouseStore.getCount_images());
                teaHouseView.setStoreName(teaHouseStore.getStore_name());
                teaHouseView.setStoreFeature(teaHouseStore.getStore_zy());
                teaHouseView.setAddress(teaHouseStore.getStore_address());
                teaHouseView.setSpace(teaHouseStore.getDistance());
                teaHouseView.setCommentNum(teaHouseStore.getComments());
                teaHouseView.loadGoodsList(teaHouseStore.getGoods());
                teaHouseView.loadNewInfo(teaHouseStore.getStore_avatar(),teaHouseStore.getFavorites(),teaHouseStore.getRate(),teaHouseStore.getCount_goods());
                // Loading is hidden last, after every field has been handed to the view.
                teaHouseView.setLoadingVisibility(View.INVISIBLE,20000);
            }

            @Override
            public void failure(String errorNo, String strMsg) {
                // Failure keeps the loading view visible but switches it to style 30000; the error
                // code and message are not used.
                teaHouseView.setLoadingVisibility(View.VISIBLE,30000);

            }

            @Override
            public void errorKey() {
                teaHouseView.errorKey();
            }
        });
    }
    /**
     * Opens the map screen with the store's coordinates, address and name under the keys lant_id,
     * lon_id, address and store; an empty latitude or longitude shows a toast instead.
     */
    public void toLocation(){
        if(mTeaHouseStore != null ){
            if(Tools.isEmpty(mTeaHouseStore.getStore_latitude()) || Tools.isEmpty(mTeaHouseStore.getStore_longitude())){
                teaHouseView.goToast("商家暂无经纬度定位");
            }else {
                Intent intent = new Intent();
                intent.putExtra("lant_id",mTeaHouseStore.getStore_latitude());
                intent.putExtra("lon_id",mTeaHouseStore.getStore_longitude());
                intent.putExtra("address",mTeaHouseStore.getStore_address());
                intent.putExtra("store",mTeaHouseStore.getStore_name());
                teaHouseView.goLocatiuonActivity(intent);
            }
        }

    }
    /**
     * Dials only when a store is cached and its phone field is non-empty; otherwise nothing
     * happens.
     */
    public void toCallPhone(){
        if(mTeaHouseStore != null && !Tools.isEmpty(mTeaHouseStore.getStore_phone())){
            teaHouseView.goCall(mTeaHouseStore.getStore_phone());
        }
    }
    /**
     * Opens the picture viewer with the store's image strings under the key images, only when that
     * list is non-null and non-empty.
     */
    public void toPictureScan(){
        if(mTeaHouseStore != null && mTeaHouseStore.getImages() != null && mTeaHouseStore.getImages().size() != 0 ){
            Intent intent = new Intent();
            intent.putStringArrayListExtra("images",(ArrayList<String>) mTeaHouseStore.getImages());
            teaHouseView.goPictureScan(intent);
        }
    }
    /**
     * Asks whether the logged-in user has collected this store, skipping the call without a login
     * key or store id. Success means collected and any failure means not collected; a login-key
     * error is ignored.
     */
    public void checkCollect() {
        final String key = teaHouseView.getMyKey();
        if (!Tools.isEmpty(key)) {
            // The store id is sent in the goods id slot together with the type store.
            String goodsId = teaHouseView.getStoreId();
            if (!Tools.isEmpty(goodsId)) {
                goodsCollectModel.isCollect(key, goodsId, "store", new ResponseLisener<EmptyBean>() {
                    @Override
                    public void success(EmptyBean model) {
                        teaHouseView.isCollect(true);
                    }

                    @Override
                    public void failure(String errorNo, String strMsg) {

                        teaHouseView.isCollect(false);
                    }

                    @Override
                    public void errorKey() {

                    }});
            }
        }
    }

    /**
     * Runs the collection action named by method, which is also handed back to the view so it can
     * tell which action finished; it uses the same key and store id guards as checkCollect.
     */
    public void toCollect(final String method) {
        final String key = teaHouseView.getMyKey();
        if (!Tools.isEmpty(key)) {
            String goodsId = teaHouseView.getStoreId();
            if (!Tools.isEmpty(goodsId)) {
                goodsCollectModel.collect(key, goodsId, method,"store", new ResponseLisener<EmptyBean>() {
                    @Override
                    public void success(EmptyBean model) {
                        teaHouseView.collectSuccess(true,method);

                    }

                    @Override
                    public void failure(String errorNo, String strMsg) {

                        teaHouseView.collectSuccess(false,method);
                    }

                    @Override
                    public void errorKey() {

                    }
                });
        }
    }
}
}
