/*
 * Display contract the home presenter drives: it pushes ads, goods pages with their offset, store
 * lists, version info and gold points into the view, and reads the login key from it. goToast and
 * setLoadingVisibility come from IBaseView.
 */
package com.zenrilix.zenrilix.frame.home.homefragment;

import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.bean.home.HotSellGoods;
import com.zenrilix.zenrilix.bean.system.VersionInfo;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IHomeFragmentView extends IBaseView {
    public  void  loadBannerAd(ADInfo aDInfo);

    public void loadCenterAd(ADInfo aDInfo);

    public void loadHotSellGoods(List<HotSellGoods> hotSellGoods,int offset);

    public void  loadStoreList(List<TeaHouseStore> storeList);

    public void  loadVersion(VersionInfo versionInfo);

    public String getLLoginKey();

    public void getGold(String gold);
}
