/*
 * Shows the detail page of a points-mall gift and lets the user pick a quantity before exchanging
 * it. The goods id comes from the launching intent and is POSTed with Volley; Gson parses the
 * reply, which fills the header image, name, points price, struck-through original price and a
 * WebView loaded with the description page. Plus and minus buttons change a shared counter, and
 * the exchange button passes the id and counter to the exchange screen, or opens login when the
 * user is not logged in. The request carries a tag so that onDestroy can cancel it while it clears
 * the WebView cache.
 */
package com.zenrilix.zenrilix.frame.moneymall.mallgoodsdetail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.moneymall.Present;
import com.zenrilix.zenrilix.bean.moneymall.PresentDatas;
import com.zenrilix.zenrilix.bean.moneymall.PresentDatasPinfo;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.moneymall.exchangegoods.ExchangeMallGoodsActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MallGoodsDedtailActivity extends BaseActivity {

    private FrescoDraweeView iamge_present_head;
    private TextView tv_present_text,tv_present_price,tv_prensent_price_old;
    private TextView tv_present_number;
    private LinearLayout lay_present_price_old;
    private RelativeLayout rlay_prsent_jian,rlay_present_jia;
    private RelativeLayout rlay_present_exchange;
    private WebView webview_present;
    /**
     * Read from the "goods_id" intent extra, sent as the pgoods_id form parameter and passed on
     * unchanged to the exchange screen.
     */
    private String pgoods_id;
    private String url_present_details;
    /**
     * Quantity chosen by the user: it starts at 1 in findID, only the plus and minus listeners
     * change it, and it is sent as the "count" extra.
     */
    private int count;
    private Gson gson;
    private PresentDatasPinfo pinfo;
    /**
     * Added to the app's internal files directory to build the WebView database and app-cache
     * path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Set on the detail request so that onDestroy can cancel it through cancelAll.
     */
    private String tag = "MallGoodsDedtailActivity";
    private SharedPreferences share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallgoodsdetail);
        pgoods_id = getIntent().getStringExtra("goods_id");
        initialize();
    }

    private void initialize() {
        setToolBarTitle("礼品详情");
        // findID must run before getdatas, because getdatas reads the URL and Gson instance that
        // findID sets, and its response writes into the views that findID looks up.
        findID();
        getdatas();
        myclcik();
    }

    private void findID() {
        rlay_present_exchange = (RelativeLayout) findViewById(R.id.rlay_present_exchange);
        iamge_present_head = (FrescoDraweeView) findViewById(R.id.iamge_present_head);
        tv_present_text = (TextView) findViewById(R.id.tv_present_text);
        tv_present_price = (TextView) findViewById(R.id.tv_present_price);
        tv_prensent_price_old = (TextView) findViewById(R.id.tv_prensent_price_old);
        tv_present_number = (TextView) findViewById(R.id.tv_present_number);
        lay_present_price_old = (LinearLayout) findViewById(R.id.lay_present_price_old);
        rlay_prsent_jian = (RelativeLayout) findViewById(R.id.rlay_prsent_jian);
        rlay_present_jia = (RelativeLayout) findViewById(R.id.rlay_present_jia);
        webview_present = (WebView) findViewById(R.id.webview_present);

        // JavaScript and DOM storage are turned on so the description page loaded from the server
        // can run its scripts.
        webview_present.getSettings().setJavaScriptEnabled(true);
        webview_present.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview_present.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webview_present.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        webview_present.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = getFilesDir().getAbsolutePath()+ APP_CACAHE_DIRNAME;
        //设置数据库缓存路径
        webview_present.getSettings().setDatabasePath(cacheDirPath);
        //设置  Application Caches 缓存目录
        webview_present.getSettings().setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webview_present.getSettings().setAppCacheEnabled(true);
        // 页面内的链接都在本 WebView 中打开
        webview_present.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        url_present_details = "http://www.mall.example//app/index.php?act=pointprod&op=pinfo";
        gson=new Gson();
        // The counter and its label are set together so the screen shows 1 before any click.
        count=1;
        tv_present_number.setText(""+count);
    }

    private void myclcik() {
        rlay_present_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, this screen finishes after starting the exchange screen, so Back
                // skips it. Otherwise login opens on top and this screen stays, so the user comes
                // back here and taps again.
                if (isLogin()) {
                    Intent intent = new Intent(MallGoodsDedtailActivity.this, ExchangeMallGoodsActivity.class);
                    intent.putExtra("goods_id",pgoods_id);
                    intent.putExtra("count",count);
                    startActivity(intent);
                    finish();
                }else {
                    Intent it = new Intent(MallGoodsDedtailActivity.this,LoginActivity.class);
                    startActivity(it);
                }


            }
        });
        rlay_present_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing caps the increment; each tap adds one and refreshes the label.
                count++;
                tv_present_number.setText(""+count);
            }
        });
        rlay_prsent_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the count at zero or more: from 1, one tap gives 0, and later
                // taps change nothing.
                if (count>0){
                    count--;
                    tv_present_number.setText(""+count);
                }
            }
        });

    }

    private void getdatas() {
        showDialog(this, "加载中...");

        // A POST whose form body comes from getParams. Volley delivers both listeners on the main
        // thread, so they can touch the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url_present_details,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("dxx","present_s="+response);
                        // The reply is read as Present, then its datas, then pinfo, which supplies
                        // the page URL, large image, name, points and old price.
                        Present present=gson.fromJson(response,Present.class);
                        PresentDatas presentDatas=present.getDatas();
                        pinfo = presentDatas.getPinfo();
                        webview_present.loadUrl(pinfo.getWap_info());
                        iamge_present_head.setUrl(pinfo.getPgoods_image_max());
                        tv_present_text.setText(pinfo.getPgoods_name());
                        // The points value gets the "个" suffix, for example 500 is shown as
                        // "500个".
                        tv_present_price.setText(pinfo.getPgoods_points()+"个");
                        tv_prensent_price_old.setText(pinfo.getPgoods_price());
                        // Setting the strike-through flag on this TextView's paint shows the
                        // original price crossed out next to the points price.
                        tv_prensent_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        dismissDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("dxx",volleyError.getMessage(),volleyError);
                        // The loading dialog is closed on the error path as well as on success, so
                        // a failed request does not leave it open.
                        dismissDialog();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String ,String > map =new HashMap<>();
                map.put("pgoods_id",pgoods_id);
                return map;
            }
        };
        stringRequest.setTag(tag);
        MyApplication.getRequestQueue().add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also deletes the WebView's cached files on disk, not only the in-memory
        // cache.
        webview_present.clearCache(true);// 清理WebView缓存
        MyApplication.getRequestQueue().cancelAll(tag);
    }
}
