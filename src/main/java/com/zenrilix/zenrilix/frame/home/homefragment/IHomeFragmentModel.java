/*
 * Data-access contract the home presenter calls; each method returns nothing and reports its
 * result through the ResponseLisener passed in. The ad, tea-house and version methods take a raw
 * listener type, so only the caller fixes the result type.
 */
package com.zenrilix.zenrilix.frame.home.homefragment;

import com.zenrilix.zenrilix.bean.home.GiveGold;
import com.zenrilix.zenrilix.bean.home.HotSellGoods;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

interface IHomeFragmentModel {
    public void  getBannerAd(boolean isDao, ResponseLisener responseLisener);
    public void  getCenterAd(boolean isDao, ResponseLisener responseLisener);
    public void   getHotSellGoods(int offset,ResponseLisener<HotSellGoods> responseLisener);
    public void   getTeaHouseList(String lat,String lng,int offset,int pagesize,ResponseLisener responseLisener);
    public void   getVersion(ResponseLisener responseLisener);
    public void getEveryDayGold(String key,ResponseLisener<GiveGold> responseLisener);
}
