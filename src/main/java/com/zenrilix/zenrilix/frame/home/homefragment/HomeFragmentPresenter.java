/*
 * Home-screen presenter: each public method asks an IHomeFragmentModel for one kind of data
 * through a ResponseLisener callback and, on success, hands the result to the IHomeFragmentView it
 * was built with. Most failures are dropped silently. The goods request is the exception and
 * always hides the loading indicator. The version check compares version names before offering an
 * update. The daily gold result reaches the view half a second after the response, through a
 * Handler.
 */
package com.zenrilix.zenrilix.frame.home.homefragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.bean.home.GiveGold;
import com.zenrilix.zenrilix.bean.home.HotSellGoods;
import com.zenrilix.zenrilix.bean.system.VersionInfo;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

public class HomeFragmentPresenter{
    private IHomeFragmentView homeFragmentView;
    private IHomeFragmentModel homeFragmentModel;
    public HomeFragmentPresenter(IHomeFragmentView homeFragmentView){
        this.homeFragmentView=homeFragmentView;
        // The model is created here with a fixed tag string rather than passed in, so the view is
        // the only outside dependency.
        this.homeFragmentModel=new HomeFragmentModel("HomeFragment");
    }
    public void  toGetBannerAd(boolean isDao){
        homeFragmentModel.getBannerAd(isDao, new ResponseLisener<ADInfo>() {
            @Override
            public void success(ADInfo model) {
                homeFragmentView.loadBannerAd(model);
            }

            @Override
            public void failure(String code, String message) {
                //失败
            }
            @Override
            public void errorKey() {

            }
        });
    }

    public void toGetCenterAd(boolean isDao){
        homeFragmentModel.getCenterAd(isDao, new ResponseLisener<ADInfo>() {
            @Override
            public void success(ADInfo model) {
                homeFragmentView.loadCenterAd(model);
            }

            @Override
            public void failure(String code, String message) {
                //失败
            }
            @Override
            public void errorKey() {

            }
        });
    }

    /**
     * 获取商品
     * @param offset
     */
    public void toGetHotSellGoods(final int offset){
        homeFragmentModel.getHotSellGoods(offset, new ResponseLisener<HotSellGoods>() {
            @Override
            public void success(HotSellGoods model) {
                // A null response, a null list or an empty list all mean nothing came back past
                // this offset, so the end-of-list toast is shown instead of loading items.
                if(model==null||model.getDatas()==null||model.getDatas().size()==0){
                    homeFragmentView.goToast("没有更多商品了");
                    homeFragmentView.setLoadingVisibility(View.INVISIBLE,22000);
                    return;
                }
                // The request's offset goes back with the items, and the loading indicator is
                // hidden on both branches.
                homeFragmentView.loadHotSellGoods(model.getDatas(),offset);
                homeFragmentView.setLoadingVisibility(View.INVISIBLE,22000);
            }

            @Override
            public void failure(String code, String message) {
                //失败
                homeFragmentView.goToast("没有更多商品了");
                // A failure is reported to the user the same way as an empty page.
                homeFragmentView.setLoadingVisibility(View.INVISIBLE,22000);
            }

            @Override
            public void errorKey() {
                // A key error only hides the loading indicator, with no toast.
                homeFragmentView.setLoadingVisibility(View.INVISIBLE,22000);
            }
        });
    }

    /**
     * 获取探店
     * @param lat 纬度
     * @param lng 经度
     * @param offset 偏移
     * @param pagesize 每页数量
     */
    public void toGetTeaHouseList(String lat,String lng,int offset,int pagesize){
        homeFragmentModel.getTeaHouseList(lat, lng, offset, pagesize, new ResponseLisener<TeaHouseStore>() {
            @Override
            public void success(TeaHouseStore model) {
                // A null response or null list leaves the store list untouched, but an empty list
                // is still passed on.
                if(model==null){
                    return;
                }
                if(model.getDatas()==null){
                    return;
                }
                homeFragmentView.loadStoreList(model.getDatas());
            }

            @Override
            public void failure(String code, String message) {
                //失败
            }

            @Override
            public void errorKey() {

            }
        });
    }

    /**
     * 获取版本号
     */
    public void toGetVersion(final String myname){
        homeFragmentModel.getVersion(new ResponseLisener<VersionInfo>() {
            @Override
            public void success(VersionInfo model) {
                if(model==null||model.getDatas()==null){
                    return;
                }
                // If either version cannot be read, no update is offered.
                boolean needUpdate=false;
                try{
                   // Versions compare part by part as numbers, so "1.10" counts as higher than
                   // "1.9".
                   needUpdate=compareVersion(myname,model.getDatas().getVersion_name())<0;
                }catch (Exception e){

                }

                // The view is told only when the server's version is strictly higher. An equal or
                // lower version, or a parse failure, does nothing.
                if(needUpdate){
                    //需要更新
                    homeFragmentView.loadVersion(model.getDatas());
                }
            }

            @Override
            public void failure(String code, String message) {
                //失败
            }
            @Override
            public void errorKey() {

            }
        });
    }

    /**
     * Returns -1, 0 or 1 as a is lower than, equal to or higher than b. A missing or digitless
     * part counts as 0, so "1.0" equals "1", and "1.2.3-beta" against "1.2.10" compares 3 with 10
     * and returns -1. A part too long for a long makes Long.parseLong throw, which the caller
     * catches.
     */
    private static int compareVersion(String a,String b){
        String[] x=a.trim().split("\\.");
        String[] y=b.trim().split("\\.");
        for(int i=0;i<Math.max(x.length,y.length);i++){
            // The pattern drops everything from the first non-digit on, so "3-beta" becomes "3"
            // and "rc1" becomes empty.
            String p=i<x.length?x[i].replaceAll("\\D.*",""):"";
            String q=i<y.length?y[i].replaceAll("\\D.*",""):"";
            long pv=p.length()==0?0:Long.parseLong(p);
            long qv=q.length()==0?0:Long.parseLong(q);
            if(pv!=qv){
                return pv<qv?-1:1;
            }
        }
        return 0;
    }

    /**
     * 获得没日送喜豆
     */
    public void getEveryDayGold(){
        final String key=homeFragmentView.getLLoginKey();
        // Without a login key no request is made at all.
        if(Tools.isEmpty(key)){
            return;
        }
        homeFragmentModel.getEveryDayGold(key, new ResponseLisener<GiveGold>() {
            @Override
            public void success(final GiveGold model) {
                // The no-argument Handler is tied to the Looper of the thread running success, so
                // getGold runs there and not on the worker below. The message code is not
                // examined.
                final Handler handler=new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        homeFragmentView.getGold(model.getPoints());
                    }
                };
                // The worker waits 500 ms before posting, which delays the gold display by about
                // half a second after the response.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        }catch (InterruptedException e){
                            handler.sendEmptyMessage(100);
                        }
                        handler.sendEmptyMessage(100);
                    }
                }).start();
            }

            @Override
            public void failure(String code, String message) {
                //失败
            }
            @Override
            public void errorKey() {

            }
        });
    }
}
