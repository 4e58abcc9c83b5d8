/*
 * Shows one product's detail screen. Each create and each resume binds the views, wires the click
 * handlers and sends two Volley POST requests, both keyed by CCActivity.details_id: one for goods
 * details and one for reviews. The details reply fills public static fields (goods_info,
 * spec_info, spec_list, attr_value_0, chosen_id) and TeaHouseActivity.goods_storage. The bottom
 * spec dialog reads those same values. Tapping the order bar needs a stored login state and a
 * details reply that has already arrived, and the dialog's checkout button moves on only while
 * stock is above zero. Every image goes through setIamge on the shared SingleRequestQueue.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.frame.teahouse.LocationActivity;
import com.zenrilix.commonclass.Common;
import com.zenrilix.commonclass.CommonDatas;
import com.zenrilix.myadapter.DetailsDialogAdapter;
import com.zenrilix.myadapter.ProductDetailsAdapter;
import com.zenrilix.myclass.Details;
import com.zenrilix.myclass.DetailsAttrValue;
import com.zenrilix.myclass.DetailsDatas;
import com.zenrilix.myclass.DetailsGoodsInfo;
import com.zenrilix.myclass.DetailsSpecInfo;
import com.zenrilix.myclass.DetailsStoreInfo;
import com.zenrilix.myview.MyDialog;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.myview.RoundImageView;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static fields belong to the class, not to an instance, so each details reply overwrites them
 * and the most recently loaded product is what they hold.
 */
public class ShopsActivity extends Activity {
    private ImageButton imageButton_shangjia_details_photo;
    private MyListView mList_shops_details;
    private RelativeLayout rlay_shangjia_details_location;
    private RelativeLayout rlay_details_down;// 底部下单
    /**
     * Set only in dialogclick, so it stays null until the spec dialog has been shown once.
     */
    public static ImageView image_details_down_up;
    private MyDialog myDialog;
    private RelativeLayout rlay_details_title_back;
    private RelativeLayout rlay_deyails_dialog_jiesuan;
    /**
     * Filled from goods_info.getSpec_info(); its first entry supplies attr_value_0 and chosen_id.
     */
    public static List<DetailsSpecInfo> spec_info;
    private ListView lv_details_dialog;
    public static List<DetailsAttrValue> attr_value_0;
    public static TextView tv_details_dialog_price;
    public static TextView tv_details_service;
    private RelativeLayout rlay_details_more_pinglun;
    /**
     * 商品图片
     */
    private List<String> imag_url;
    private Gson gson;
    private ProductDetailsAdapter adapter;
    private TextView tv_details_user_name;
    private TextView tv_details_list_score;
    private TextView tv_details_list_introduce;
    private TextView tv_details_list_date;
    private String url_details;
    private String url_common;
    public static DetailsGoodsInfo goods_info;
    private RoundImageView image_headpictrue_details;
    public static Map<String, String> spec_list;
    private RelativeLayout rlay_details_common_null;
    private LinearLayout lay_details_common;
    private TextView tv_details_teahouse_name;
    private TextView tv_details_teahouse_location;
    /**
     * Taken from the first spec entry each time the details reply arrives.
     */
    public static int chosen_id;
    private TextView tv_details_evaluation_count;
    private SharedPreferences share;
    /**
     * Read from the "login" preferences file; -1 means the "state" key is absent.
     */
    private int state_login;
    private ImageView image_details_first_picture;// 第一张图片
    private WebView webview_shops;// web
    /**
     * Appended to the app's private files directory and used as both the WebView database path and
     * the app cache path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";// WebView缓存目录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops);
        initialize();
    }

    /**
     * findID must run first, because the requests use gson and the URLs it sets. This runs on
     * create and again on every resume, so the views are looked up again, the listeners are
     * replaced, and both requests are sent again.
     */
    private void initialize() {
        findID();
        myclick();
        getGson();
        postCommon();
    }

    @Override
    protected void onResume() {
        // finish() only schedules the close, so initialize below still runs and sends the requests
        // even when the screen is leaving.
        if (StartActivity.state_back != 0) {
            finish();
        }
        //刷新页面数据
        initialize();
        super.onResume();
    }

    private void findID() {
        rlay_details_title_back = (RelativeLayout) findViewById(R.id.rlay_details_title_back);
        rlay_details_down = (RelativeLayout) findViewById(R.id.rlay_details_down);
        // A new dialog is made on each call, so each resume replaces the dialog that showdialog
        // will use.
        myDialog = new MyDialog(ShopsActivity.this);
        image_details_first_picture = (ImageView) findViewById(R.id.image_details_first_picture);
        tv_details_teahouse_name = (TextView) findViewById(R.id.tv_details_teahouse_name);
        tv_details_teahouse_location = (TextView) findViewById(R.id.tv_details_teahouse_location);
        tv_details_evaluation_count = (TextView) findViewById(R.id.tv_details_evaluation_count);
        imageButton_shangjia_details_photo = (ImageButton) findViewById(R.id.imageButton_shangjia_details_photo);
        rlay_shangjia_details_location = (RelativeLayout) findViewById(R.id.rlay_shangjia_details_location);
        rlay_details_more_pinglun = (RelativeLayout) findViewById(R.id.rlay_details_more_pinglun);

        lay_details_common = (LinearLayout) findViewById(R.id.lay_details_common);
        rlay_details_common_null = (RelativeLayout) findViewById(R.id.rlay_details_common_null);
        image_headpictrue_details = (RoundImageView) findViewById(R.id.image_headpictrue_details);
        tv_details_user_name = (TextView) findViewById(R.id.tv_details_user_name);
        tv_details_list_score = (TextView) findViewById(R.id.tv_details_list_score);
        tv_details_list_date = (TextView) findViewById(R.id.tv_details_list_date);
        tv_details_list_introduce = (TextView) findViewById(R.id.tv_details_list_introduce);
        tv_details_service = (TextView) findViewById(R.id.tv_details_service);

        mList_shops_details = (MyListView) findViewById(R.id.mList_shops_details);

        webview_shops = (WebView) findViewById(R.id.webview_shops);
        // JavaScript and DOM storage are turned on so that the HTML detail page loaded into this
        // view can run its scripts.
        webview_shops.getSettings().setJavaScriptEnabled(true);
        //setting WebView 优先级的问题
        webview_shops.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置 缓存模式
        webview_shops.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webview_shops.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        webview_shops.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        //设置数据库缓存路径
        webview_shops.getSettings().setDatabasePath(cacheDirPath);
        //设置  Application Caches 缓存目录
        webview_shops.getSettings().setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webview_shops.getSettings().setAppCacheEnabled(true);
        // 加载url
        webview_shops.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        gson = new Gson();
        // Both endpoints share the CCActivity.url base and differ only in the op parameter. The
        // goods id travels in the POST body, not in the URL.
        url_details = CCActivity.url + "/app/index.php?act=goods&op=goods_detail";
        url_common = CCActivity.url + "/app/index.php?act=goods&op=goods_common";

    }

    private void myclick() {
        rlay_details_down.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 判断是否登录
                 */
                share = getSharedPreferences("login", MODE_PRIVATE);
                // Any stored value counts as logged in; only a missing key sends the user to the
                // login screen.
                state_login = share.getInt("state", -1);
                if (state_login == -1) {
                    //跳转登录
                    Intent i1 = new Intent(ShopsActivity.this, LoginActivity.class);
                    startActivity(i1);
                } else {
                    showdialog();
                }
            }
        });

        rlay_details_title_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageButton_shangjia_details_photo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 商家联系电话
                Uri uri = Uri.parse("tel:" + CCActivity.store_phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

        rlay_shangjia_details_location.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent_map = new Intent(ShopsActivity.this, LocationActivity.class);
                // Concatenating "" turns the coordinates into strings, so LocationActivity gets
                // string extras rather than numbers.
                intent_map.putExtra("lant_id", TeaHouseActivity.store_latitude + "");
                intent_map.putExtra("lon_id", TeaHouseActivity.store_longitude + "");
                intent_map.putExtra("store", TeaHouseActivity.first_details_store_name);
                intent_map.putExtra("address", TeaHouseActivity.first_details_addrres);
                startActivity(intent_map);
            }
        });

        image_details_first_picture.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the image list through the static CCActivity.imag_url field. It is still
                // null if the picture is tapped before the details reply arrives.
                CCActivity.imag_url = imag_url;
                Intent intent = new Intent(ShopsActivity.this, PictrueActivity.class);
                startActivity(intent);
            }
        });

        rlay_details_more_pinglun.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent_common = new Intent(ShopsActivity.this, CommonActivity.class);
                startActivity(intent_common);
            }
        });
    }


    private void myadapter() {
        // The adapter gets the image list and the shared request queue, so it can fetch each
        // picture on the same queue as this screen.
        adapter = new ProductDetailsAdapter(this, imag_url, SingleRequestQueue.getRequestQueue(this));
        mList_shops_details.setAdapter(adapter);
    }

    /**
     * 底部弹出规格框
     */
    private void showdialog() {
        // Until the details reply has set both values, a tap on the order bar does nothing.
        if (imag_url == null || goods_info == null) {
            return;
        }
        // 设置列表全屏
        myDialog.show();
        myDialog.getWindow().setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        lp.width = dm.widthPixels;
        myDialog.getWindow().setAttributes(lp);
        // 对话框的界面处理
        dialogclick();
    }

    private void dialogclick() {
        // The dialog's views are looked up again on every showing, and the checkout listener is
        // replaced each time.
        rlay_deyails_dialog_jiesuan = (RelativeLayout) myDialog.findViewById(R.id.rlay_deyails_dialog_jiesuan);
        lv_details_dialog = (ListView) myDialog.findViewById(R.id.lv_details_dialog);
        image_details_down_up = (ImageView) myDialog.findViewById(R.id.image_details_down_up);
        tv_details_dialog_price = (TextView) myDialog.findViewById(R.id.tv_details_dialog_price);
        // 动态设置图片
        setIamge(imag_url.get(0), image_details_down_up);
        rlay_deyails_dialog_jiesuan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stock value is copied from the details reply. A count of 0, or a negative
                // one, shows the out-of-stock toast and keeps the dialog open.
                if (TeaHouseActivity.goods_storage > 0) {
                    myDialog.dismiss();
                    Intent intent = new Intent(ShopsActivity.this, ParlorDingdanActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ShopsActivity.this, "该商品库存不足", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 每一次都设置价格
        tv_details_dialog_price.setText(goods_info.getGoods_price() + "元");
        // The adapter gets the current spec list and the shared gson, and a new adapter is built
        // each time the dialog opens.
        DetailsDialogAdapter dialog_adapter = new DetailsDialogAdapter(this, spec_info,
                SingleRequestQueue.getRequestQueue(this), gson);
        lv_details_dialog.setAdapter(dialog_adapter);

    }


    private void getGson() {
        StringRequest stringRequest = new StringRequest(Method.POST, url_details, new Listener<String>() {

            @Override
            public void onResponse(String product_s) {
                // 遍历数据
                Log.i("dxx", "product_s=" + product_s);
                try {
                    // Each step below depends on the ones before it. A missing field, an empty
                    // spec or image list, or a non-numeric stock value throws, and the catch ends
                    // the work: fields assigned before the throw keep their new values, and later
                    // views keep their old text.
                    Details details = gson.fromJson(product_s, Details.class);
                    DetailsDatas datas = details.getDatas();
                    // 商品图片
                    imag_url = datas.getGoods_image();
                    Log.i("dxx", "imag_url=" + imag_url);
                    // 商品信息
                    goods_info = datas.getGoods_info();
                    // 商家信息
                    DetailsStoreInfo store_info = datas.getStore_info();
                    // 规格信息
                    spec_info = goods_info.getSpec_info();
                    // 保存对应 id 的商品
                    spec_list = datas.getSpec_list();
                    // 设置属性名称
                    attr_value_0 = spec_info.get(0).getAttr_value();
                    // 设置选中状态
                    chosen_id = spec_info.get(0).getChosen_id();
                    // 加载图文详情
                    webview_shops.loadUrl(datas.getTwxq());
                    tv_details_evaluation_count.setText("(" + goods_info.getEvaluation_count() + "人评价)");
                    // 商品库存
                    TeaHouseActivity.goods_storage = Integer.parseInt(goods_info.getGoods_storage());
                    // 商家地址
                    tv_details_teahouse_location.setText(store_info.getArea_info());
                    // 商家名称
                    tv_details_teahouse_name.setText(store_info.getStore_name());
                    // 商品服务
                    tv_details_service.setText(goods_info.getGoods_jingle());
                    // 商品图片
                    setIamge(imag_url.get(0), image_details_first_picture);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            // Network and server errors are dropped, so the screen keeps its layout defaults and
            // the static fields keep whatever an earlier reply set.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The goods id is read when Volley builds the request body, not when the request
                // object is created.
                Map<String, String> map = new HashMap<String, String>();
                map.put("goods_id", CCActivity.details_id);
                return map;
            }
        };
        // Volley delivers the listener callbacks on the main thread, which is why the handlers can
        // set view text directly.
        SingleRequestQueue.getRequestQueue(this).add(stringRequest);
    }


    private void postCommon() {

        StringRequest stringRequest = new StringRequest(Method.POST, url_common, new Listener<String>() {

            @Override
            public void onResponse(String product_s) {
                // 遍历数据
                try {
                    Common common = gson.fromJson(product_s, Common.class);

                    List<CommonDatas> datas = common.getDatas();
                    // Only the first review is shown. With no reviews, the empty-state layout
                    // replaces the review block.
                    if (datas.size() > 0) {
                        rlay_details_common_null.setVisibility(View.GONE);
                        lay_details_common.setVisibility(View.VISIBLE);
                        setIamge(datas.get(0).getAvator(), image_headpictrue_details);
                        tv_details_user_name.setText(datas.get(0).getMember_nickname());
                        tv_details_list_score.setText(datas.get(0).getGeval_scores());
                        tv_details_list_date.setText(datas.get(0).getGeval_date());
                        tv_details_list_introduce.setText(datas.get(0).getGeval_content());

                    } else if (datas.size() == 0) {
                        lay_details_common.setVisibility(View.GONE);
                        rlay_details_common_null.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("goods_id", CCActivity.details_id);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(this).add(stringRequest);
    }

    /**
     * 动态设置图片
     */
    private void setIamge(String link, final ImageView imageView) {
        // A max width and height of 0 tell ImageRequest not to scale the image down, and RGB_565
        // uses two bytes per pixel instead of four. On failure the view shows the error icon.
        ImageRequest imgRequest = new ImageRequest(link, new Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bmp) {
                imageView.setImageBitmap(bmp);
            }
        }, 0, 0, Config.RGB_565, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                imageView.setImageResource(R.mipmap.icon_error);
            }

        });
        SingleRequestQueue.getRequestQueue(this).add(imgRequest);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also deletes the WebView's disk cache files, not just the in-memory cache.
        webview_shops.clearCache(true); // 清除缓存
    }

}
