/*
 * Sends the favorites requests. Each method builds a form map holding the login key under key,
 * type set to android, and its own arguments. It then constructs an anonymous RequestModel for the
 * expected response class, whose callbacks pass success, failure and login-key errors to the given
 * listener. Nothing further is called on the RequestModel after construction. The tag given to
 * this model's constructor goes into every request.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.bean.collect.CollectBeanNum;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

public class GoodsCollextModel implements IGoodsCollectModel {
    private String tag;
    public GoodsCollextModel(String tag){
        this.tag=tag;
    }

    @Override
    public void collect(String loginkey, String fav_id, String method, String bonth, final ResponseLisener<EmptyBean> lisenter) {
        String url= "https://api.shop.example/v1/favorites/goods";
        Map<String,String> map=new HashMap<String,String>();
        map.put("fav_id", fav_id);
        map.put("method", method);
        map.put("bonth",bonth);
        map.put("key",loginkey);
        map.put("type","android");
        new RequestModel<EmptyBean>(EmptyBean.class,url,tag,map){
            @Override
            public void onSuccess(EmptyBean emptyBean) {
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

    @Override
    public void isCollect(String loginkey, String fav_id, String fav_type, final ResponseLisener<EmptyBean> lisenter) {

        String url= "https://api.shop.example/v1/favorites/isfav";
        Map<String,String> map=new HashMap<String,String>();
        map.put("fav_id", fav_id);
        map.put("fav_type", fav_type);
        map.put("key",loginkey);
        map.put("type","android");
        new RequestModel<EmptyBean>(EmptyBean.class,url,tag,map){
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                lisenter.success(emptyBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void getCollectList(String loginKey, String bonth, int offset, final ResponseLisener<CollectBean> lisenter) {

        String url="https://api.shop.example/v1/favorites/list";
        Map<String,String> map=new HashMap<String,String>();
        map.put("bonth",bonth);
        map.put("key",loginKey);
        map.put("type","android");
        map.put("pagesize","6");
        map.put("offset",offset+"");
        new RequestModel<CollectBean>(CollectBean.class,url,tag,map){
            @Override
            public void onSuccess(CollectBean emptyBean) {
                lisenter.success(emptyBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure( code,  message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void getCollectCount(String loginKey,String bonth, final ResponseLisener<CollectBeanNum> lisener) {
        String url="https://api.shop.example/v1/favorites/count";
        Map<String,String> map=new HashMap<String,String>();
        map.put("key", loginKey);
        map.put("type", "android");
        map.put("bonth",bonth);
        new RequestModel<CollectBeanNum>(CollectBeanNum.class,url,tag,map){
            @Override
            public void onSuccess(CollectBeanNum emptyBean) {
                lisener.success(emptyBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisener.failure(code,message);
            }

            @Override
            public void errorLoginKey() {

            }
        };
    }
}
