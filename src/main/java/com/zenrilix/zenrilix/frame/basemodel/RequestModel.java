/*
 * Base for JSON requests sent through the app's Volley queue, with an optional local cache keyed
 * by URL plus parameters. Every constructor ends in initDatas, so creating an instance starts the
 * work at once: either a network request, or a cache lookup that falls back to the network.
 * Replies go through handleJson, which unwraps the datas field of a code-200 envelope into clazz
 * and calls onSuccess, and otherwise calls onFailure. Subclasses implement the three callbacks.
 */
package com.zenrilix.zenrilix.frame.basemodel;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.bean.base.BaseBean;
import com.zenrilix.zenrilix.bean.base.CacheBean;
import com.zenrilix.zenrilix.util.DbUtils;
import com.zenrilix.zenrilix.util.MyLogger;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public abstract class RequestModel<T> {

    //get,post两种数据模式
    private int method = 1;

    private String saveUrl;
    private String url;
    private Map<String, String> map;
    private Class<?> clazz;
    private String tag;
    //自定义时间保存本地，默认不进行保存
    private boolean save = false;
    private long savemillSecond;

    //是否进行网络请求（如果为false，先从本地获取）
    private boolean request = true;
    /**
     * When true, a failed request reads the cache, and a cache miss then ends in onFailure instead
     * of another request, so the two paths cannot call each other endlessly.
     */
    private boolean selectLast = false;

    //构造方法
    public RequestModel(Class<?> clazz, String url, String tag, Map<String, String> map) {
        initDatas(url, tag, map, clazz);
    }

    public RequestModel(Class<?> clazz, String url, String tag, Map<String, String> map, int method) {
        this.method = method;
        initDatas(url, tag, map, clazz);
    }

    /**
     * An offset of 0 caches successful replies for one day (86,400,000 ms) and uses the cache only
     * after a network error; any other offset caches nothing.
     */
    public RequestModel(Class<?> clazz, String url, String tag, Map<String, String> map, int method, int offset) {
        this.method = method;
        if (offset == 0) {
            //保存结果，网络请求失败时读取本地缓存
            this.save = true;
            this.selectLast = true;
        } else {
            this.save = false;
        }

        savemillSecond = 1000 * 60 * 60 * 24;
        this.method = method;
        initDatas(url, tag, map, clazz);
    }

    public RequestModel(Class<?> clazz, String url, String tag, Map<String, String> map, int method, int savehour, boolean request) {
        this.method = method;
        if (!request) {
            this.request = false;
        } else {
            this.request = true;
        }
        this.save = true;
        // This is computed in int, so it is correct for savehour up to 596; for example, 2 gives
        // 7,200,000 ms.
        savemillSecond = 1000 * 60 * 60 * savehour;
        this.method = method;
        initDatas(url, tag, map, clazz);
    }


    private void initDatas(String url, String tag, Map<String, String> map, Class<?> clazz) {
        this.url = url;
        this.tag = tag;
        this.map = map;
        this.clazz = clazz;

        if (this.map != null) {
            // Appending the map text keys the cache on the parameters too, so one URL with
            // different parameters gets separate entries.
            saveUrl = url + this.map.toString();
        } else {
            saveUrl = url;
        }

        if (this.request) {
            startRequest();
        } else {
            goSelectDis();
        }

    }


    //查询本地
    private void goSelectDis() {
        CacheBean cacheBean = DbUtils.getInstance().select(saveUrl);
        if (cacheBean != null && !cacheBean.isNeedRequest()) {
            // Turning save off keeps handleJson from writing the cached reply back with a new
            // timestamp.
            this.save = false;
            handleJson(cacheBean.getJson());
        } else {
            if (selectLast) {
                onFailure("00", "请求失败");
            } else
                startRequest();
        }

    }


    private void startRequest() {
        Log.e("json", url);
        if (map != null)
            Log.e("json", "map>>>" + map.toString());
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleJson(response);
            }
        };

        StringRequest jsonObjectRequest = new StringRequest(this.method, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyLogger.kLog().e(volleyError.toString());
                if (selectLast) {
                    goSelectDis();
                } else
                    onFailure("0000", volleyError.toString());
            }
        }) {
            // Volley encodes the returned map as the form body of POST requests.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // The tag lets the shared queue cancel this request by tag.
        jsonObjectRequest.setTag(tag);
        MyApplication.getRequestQueue().add(jsonObjectRequest);

    }


    public void handleJson(String response) {
        Log.e("json",response);
        try {
            Gson gson = new Gson();
            //把空字符串替换为null
            response = response.replace("\"\"", "null");
            JSONObject jsonObject = new JSONObject(response);
            BaseBean model = gson.fromJson(response, BaseBean.class);
            // A null code fails this check without throwing and reaches onFailure with a null
            // code.
            if ("200".equals(model.getCode())) {
                String datas = jsonObject.getString("datas");
                T t = (T) gson.fromJson(datas, clazz);
                onSuccess(t);
                if (save) {
                    saveJson(response);
                }
            } else {
                onFailure(model.getCode(), model.getMessage());
                // Codes 440 and 401 get onFailure first and then errorLoginKey.
                if("440".equals(model.getCode())||"401".equals(model.getCode())){
                    errorLoginKey();
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing datas field, and exceptions thrown inside onSuccess or
            // saveJson all end here as code "00001".
            Log.e("json",e.toString());
            onFailure("00001", e.toString());
        }
    }

    public void saveJson(String response) {
        CacheBean cacheBean = new CacheBean();
        cacheBean.setJson(response);
        cacheBean.setTimestamp(System.currentTimeMillis());
        cacheBean.setUrl(saveUrl);
        cacheBean.setSavetime(savemillSecond);
        DbUtils.getInstance().addModel(cacheBean);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String code, String message);

    public abstract void errorLoginKey();


}
