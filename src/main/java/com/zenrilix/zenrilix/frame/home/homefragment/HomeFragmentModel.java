/*
 * Builds the home screen's network requests and passes each result to a ResponseLisener. Every
 * method constructs an anonymous RequestModel with the response type, endpoint and tag, and
 * forwards onSuccess, onFailure and errorLoginKey to the listener's success, failure and errorKey;
 * no request object is kept afterwards. getEveryDayGold also reads and records, in SPUtils
 * preferences, the last date and login key that received the daily reward, so it sends at most one
 * successful reward request per day and key.
 */
package com.zenrilix.zenrilix.frame.home.homefragment;

import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.bean.home.GiveGold;
import com.zenrilix.zenrilix.bean.home.HotSellGoods;
import com.zenrilix.zenrilix.bean.system.VersionInfo;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.SPUtils;

import java.util.Calendar;

public class HomeFragmentModel implements IHomeFragmentModel {
    /**
     * Passed to every request; its meaning is defined by RequestModel.
     */
    private String tag;

   /**
    * Passed to both ad requests together with the caller's newRequest flag.
    */
   private int hour_ad=12;

    private int hour_goods=12;
    public HomeFragmentModel(String tag) {
        this.tag =tag;
    }

    @Override
    public void getBannerAd(boolean newRequest, final ResponseLisener listener) {
        new RequestModel<ADInfo>(ADInfo.class, "http://api.shop.example/v1/position/top", tag, null,0,hour_ad,newRequest) {

            @Override
            public void onSuccess(ADInfo baseBean) {
                listener.success(baseBean);
            }

            @Override
            public void onFailure(String code, String message) {
                listener.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                listener.errorKey();
            }


        };
    }

    @Override
    public void getCenterAd(boolean newRequest, final ResponseLisener listener) {
        new RequestModel<ADInfo>(ADInfo.class, "http://api.shop.example/v1/position/center", tag, null,0,hour_ad,newRequest) {

            @Override
            public void onSuccess(ADInfo baseBean) {
                listener.success(baseBean);
            }

            @Override
            public void onFailure(String code, String message) {
                listener.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                listener.errorKey();
            }
        };
    }

    @Override
    public void getTeaHouseList(String lat, String lon,int offset,int pagesize, final ResponseLisener listener) {
        // lat, lon, offset and pagesize are joined into the query exactly as given.
        String url="http://api.shop.example/v1/stores?sc_id=12&lat="+lat+"&lon="+lon
                +"&offset="+offset
                +"&pagesize="+pagesize;
        new RequestModel<TeaHouseStore> (TeaHouseStore.class,url, tag, null,0,offset) {
            @Override
            public void onSuccess(TeaHouseStore baseBean) {
                listener.success(baseBean);
            }

            @Override
            public void onFailure(String code, String message) {
                listener.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                listener.errorKey();
            }
        };
    }

    @Override
    public void getHotSellGoods(int offset,final ResponseLisener<HotSellGoods> lisener) {
        // Pages are fixed at six items; the offset is the number of items already shown, so the
        // second page uses offset 6.
        String url = "http://api.shop.example/v1/goods/hot?offset=" + offset + "&pagesize=6";
        new RequestModel<HotSellGoods>(HotSellGoods.class, url, tag, null, 0,offset) {

            @Override
            public void onSuccess(HotSellGoods hotSellGoods) {
                lisener.success(hotSellGoods);
            }

            @Override
            public void onFailure(String code, String message) {
                lisener.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisener.errorKey();
            }
        };
    }

    @Override
    public void getVersion(final ResponseLisener listener) {
        new RequestModel<VersionInfo>(VersionInfo.class, "http://api.shop.example/v1/version", tag, null,0) {

            @Override
            public void onSuccess(VersionInfo baseBean) {
                listener.success(baseBean);
            }

            @Override
            public void onFailure(String code, String message) {
                listener.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                listener.errorKey();
            }
        };
    }


    @Override
    public void getEveryDayGold(final String key, final ResponseLisener<GiveGold> lisenter) {
        String url="http://api.shop.example/v1/member/day?key="+key+"&type=android";
        final String golddate= SPUtils.getInstance().getString("golddate", "");
        final String goldkey=SPUtils.getInstance().getString("goldkey", "");
        // Calendar.MONTH counts from 0, hence the +1. The parts are not zero padded, so day 7 of
        // the third month ends in -3-7.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        // one reward request per day and login key
        final String nowDate=year+"-"+month+"-"+day;
        // A second call on the same date with the same key reports failure with an empty code and
        // message and sends no request; a new day or a different key sends the request again.
        if(nowDate.equals(golddate)&&key.equals(goldkey)){
            lisenter.failure("","");
        }else {
            new RequestModel<GiveGold> (GiveGold.class, url, tag,null) {
                @Override
                public void onSuccess(GiveGold emptyBean) {
                    // The date and key are saved only after success, so a failed request is sent
                    // again on the next call.
                    SPUtils.getInstance().putString("golddate",nowDate);
                    SPUtils.getInstance().putString("goldkey",key);
                    lisenter.success(emptyBean);

                }
                @Override
                public void onFailure(String code, String message) {

                    lisenter.failure(code,message);
                }
                @Override
                public void errorLoginKey() {
                    lisenter.errorKey();
                }
            };
        }

    }
}
