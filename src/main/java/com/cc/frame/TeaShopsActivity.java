/*
 * Shows a two-column grid of goods loaded page by page from the server, with keyword search and a
 * right-side drawer that lists goods categories. onCreate calls initialize, which binds views,
 * reads login state from the "login" SharedPreferences and requests page 1 of goods. While the
 * drawer has never been opened, initialize also fetches the top-level categories and then sends
 * one request per category for its sub-categories. getAllProduct appends each page to
 * list_all_product, builds the adapter on the first response after a reset and only notifies it
 * later. Pulling down or closing the drawer while state_kinds_init is true runs initialize again
 * from page 1; pulling up loads the next page.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.cartclass.CartNumber;
import com.zenrilix.cartclass.CartNumberData;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.myadapter.KindsAdapter;
import com.zenrilix.myadapter.ProductGridAdapter;
import com.zenrilix.myclass.ProductKinds;
import com.zenrilix.myclass.ProductKindsClassList;
import com.zenrilix.myclass.ProductKindsDatas;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.product.MyProduct;
import com.zenrilix.product.MyProductDatas;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.product.Product;
import com.zenrilix.product.ProductClassList;
import com.zenrilix.product.ProductDatas;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//茶店（全部商品）
public class TeaShopsActivity extends Activity {
    /**
     * Pull-to-refresh wrapper; mGrrdView is the GridView inside it that holds the adapter.
     */
    private PullToRefreshGridView gridView_all_product;
    private GridView mGrrdView;
    private ImageButton imageButton_all_product_sousuo;
    private LinearLayout lay_all_product_cart;
    private EditText et_all_product_title_search;
    private TextView tv_all_product_shopping_number;
    private RelativeLayout rlay_all_product_back, rlay_all_product_kinds;
    private ListView list_right;
    public static DrawerLayout drawer_layout;
    /**
     * list_all_product accumulates goods across all loaded pages, while list_all_product_0 holds
     * only the goods of the latest response.
     */
    public static List<MyProductGoodsList> list_all_product, list_all_product_0;
    private KindsAdapter adapter_kinds;
    private List<ProductClassList> all_class_list;
    private List<ProductKindsClassList> class_list;
    /**
     * Keyed by index into all_class_list, each value is that category's sub-category list; entries
     * arrive asynchronously and in any order.
     */
    public static Map<Integer, List<ProductKindsClassList>> map_kinds;
    /**
     * page is the page size sent to the server (16 goods per request) and curpage is the 1-based
     * page number. count counts goods responses since the last reset. count_kinds counts drawer
     * openings. data_lenght is the list size before a request.
     */
    private int count, count_kinds, page = 16, curpage = 1, state_login, data_lenght;
    private String login_key, str_sousuo, url_all, url_all_kinds;
    private ProductGridAdapter allAdapter;
    private Gson gson;
    private String url_cart_num;
    private MyProgressDialog dialog;
    /**
     * True while the drawer is treated as closed; the kinds button opens the drawer when true and
     * closes it when false.
     */
    private boolean state_kinds;
    public static boolean state_kinds_init = false;
    private LinkedList<String> mListItems;
    private SharedPreferences share;
    public static int goods_storage;
    /**
     * Whether the adapter has already been built for the current list; once it is true, later
     * pages only notify the adapter.
     */
    private boolean refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_all_product);
        initialize();
    }

    /**
     * Also used for reloads. Because findID creates a new empty list and resets count and refresh,
     * a reload starts from an empty grid and builds a new adapter. Categories are fetched only
     * while count_kinds is 0, so after the drawer has been opened once they are not requested
     * again.
     */
    private void initialize() {
        findID();
        getdata();
        if (state_login != -1) {

        }
        getAllProduct();
        if (count_kinds == 0) {
            getFirstKinds();
        }
        myclick();
    }

    private void findID() {
        gridView_all_product = (PullToRefreshGridView) findViewById(R.id.gridView_all_product);
        mGrrdView = gridView_all_product.getRefreshableView();
        imageButton_all_product_sousuo = (ImageButton) findViewById(R.id.imageButton_all_product_sousuo);
        et_all_product_title_search = (EditText) findViewById(R.id.et_all_product_title_search);
        tv_all_product_shopping_number = (TextView) findViewById(R.id.tv_all_product_shopping_number);
        rlay_all_product_back = (RelativeLayout) findViewById(R.id.rlay_all_product_back);
        rlay_all_product_kinds = (RelativeLayout) findViewById(R.id.rlay_all_product_kinds);
        lay_all_product_cart = (LinearLayout) findViewById(R.id.lay_all_product_cart);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        list_right = (ListView) findViewById(R.id.left_drawer);

        str_sousuo = "";
        gson = new Gson();
        //获取购物车商品数量（用户）
        url_cart_num = CCActivity.url + "/app/index.php?act=member_cart&op=cartNum";
        url_all_kinds = CCActivity.url + "/app/index.php?act=goods_class&op=index";

        // BOTH enables pull-down (reload) and pull-up (next page) on the same grid.
        gridView_all_product.setMode(PullToRefreshBase.Mode.BOTH);
        mListItems = new LinkedList<String>();
        list_all_product = new ArrayList<>();
        dialog = new MyProgressDialog(this);
        // Resetting refresh and count makes the next successful goods response build a fresh
        // adapter over the new list.
        refresh = false;
        count = 0;
        state_kinds = true;
    }

    /**
     * Without a stored login, the key is "" and the state is -1; the cart button treats -1 as
     * logged out.
     */
    private void getdata() {
        share = getSharedPreferences("login", Context.MODE_PRIVATE);
        login_key = share.getString("key", "");
        state_login = share.getInt("state", -1);
    }

    /**
     * A new adapter is needed whenever list_all_product has been replaced by a new object, because
     * an old adapter would still point at the previous list. Each call also registers the item,
     * refresh and drawer listeners again.
     */
    private void myadapter() {
        allAdapter = new ProductGridAdapter(this, list_all_product, SingleRequestQueue.getRequestQueue(this));
        mGrrdView.setAdapter(allAdapter);
        mGrrdView.setNumColumns(2);
        gridView_all_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把details_id存起来
                CCActivity.details_id = list_all_product.get(position).getGoods_id();
                Log.i("dxx","details_id="+CCActivity.details_id);
                Intent intent = new Intent(TeaShopsActivity.this, ProductActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        //上拉加载更多，下拉刷新
        gridView_all_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Page is set to 1 before initialize, so the reloaded list starts at the first
                // page.
                curpage = 1;
                initialize();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The next page is appended to the existing list rather than replacing it.
                curpage++;
                getAllProduct();
            }
        });
        drawer_layout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Makes the kinds button close the drawer next time; a nonzero count_kinds stops
                // later reloads from fetching categories or opening the drawer by themselves.
                state_kinds = false;
                count_kinds++;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // A reload happens only when state_kinds_init was true at close; it is then
                // cleared so a plain close does not reload.
                if (state_kinds_init) {
                    curpage = 1;
                    initialize();
                }
                state_kinds = true;
                state_kinds_init = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void kindsAdapter() {
        adapter_kinds = new KindsAdapter(this, all_class_list);
        list_right.setAdapter(adapter_kinds);
    }

    /**
     * Starts a new search from page 1 with the current text. An empty field sends an empty
     * keyword. count 0 and refresh false make the first response build a new adapter over the new
     * list.
     */
    private void sousuo() {
        str_sousuo = et_all_product_title_search.getText().toString();
        list_all_product = new ArrayList<>();
        count = 0;
        refresh = false;
        curpage = 1;
        getAllProduct();
    }

    private void myclick() {
        imageButton_all_product_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sousuo();
            }
        });
        rlay_all_product_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lay_all_product_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state_login != -1) {
                    Intent intent = new Intent(TeaShopsActivity.this, CartActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TeaShopsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlay_all_product_kinds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state_kinds decides between opening and closing, and the drawer listener updates
                // it.
                if (state_kinds) {
                    drawer_layout.openDrawer(Gravity.RIGHT);
                    drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                } else {
                    drawer_layout.closeDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    /**
     * Builds the list URL from page, curpage and the URL-encoded keyword. For example, curpage 3
     * and keyword "tea" with state_all_product 1 give
     * "...op=goods_list&page=16&curpage=3&keyword=tea". State 2 also adds gc_id from
     * CCActivity.kinds_id. Non-ASCII text is percent-encoded as UTF-8.
     */
    private void getAllProduct() {
        dialog.show();
        String keyword = null;
        try {
            keyword = URLEncoder.encode(str_sousuo, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (CCActivity.state_all_product == 1) {
            url_all = CCActivity.url + "/app/index.php?act=goods&op=goods_list&page=" + page + "&curpage=" + curpage + "&keyword=" + keyword;
        } else if (CCActivity.state_all_product == 2) {
            url_all = CCActivity.url + "/app/index.php?act=goods&op=goods_list&page=" + page + "&curpage=" + curpage + "&gc_id=" + CCActivity.kinds_id + "&keyword=" + keyword;
        }
        // Taken before the request so that the response can tell whether the page added any goods.
        data_lenght = list_all_product.size();
        StringRequest stringRequest = new StringRequest(url_all, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "s=" + s);
                    Log.i("dxx", "url_all=" + url_all);
                MyProduct myProduct = gson.fromJson(s, MyProduct.class);
                MyProductDatas datas = myProduct.getDatas();
                list_all_product_0 = datas.getGoods_list();
                count++;
                for (int i = 0; i < list_all_product_0.size(); i++) {
                    MyProductGoodsList list0 = list_all_product_0.get(i);
                    list_all_product.add(list0);
                }
                Log.i("dxx", "list_all_product2=" + list_all_product);
                // No new goods. A toast is shown, and only the first response after a reset builds
                // the adapter so the grid still shows the list. For example, a search with no
                // results gives data_lenght 0, size 0 and count 1, so the grid shows an empty
                // list. A pull-up past the end has count above 1, so only the toast appears.
                if (list_all_product.size() == data_lenght) {
                    Toast.makeText(TeaShopsActivity.this, "没有更多商品", Toast.LENGTH_SHORT).show();
                    if (count == 1) {
                        myadapter();
                    }
                } else if (!refresh) {
                    myadapter();
                    refresh = true;
                } else {
                    allAdapter.notifyDataSetChanged();
                }
                // The dialog and the pull-to-refresh spinner are closed here on success and also
                // in the error listener.
                dialog.cancel();
                gridView_all_product.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the list is left as it was, and the progress dialog and refresh
                // spinner are closed so the screen is not blocked.
                Log.e("dxx",volleyError.getMessage(), volleyError);
                dialog.cancel();
                gridView_all_product.onRefreshComplete();
            }
        });
        SingleRequestQueue.getRequestQueue(this).add(stringRequest);
    }

    //post购物车数量
    private void postCart() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_cart_num, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                CartNumber cartNumber = gson.fromJson(s, CartNumber.class);
                CartNumberData data = cartNumber.getDatas();
                tv_all_product_shopping_number.setText(data.getCart_num());
                // A null count is first set as the text and then replaced with "0".
                if (data.getCart_num() == null) {
                    tv_all_product_shopping_number.setText("0");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx",volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("key", login_key);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(this).add(stringRequest);
    }

    /**
     * Login state is read again here, so a login or logout done in another screen is seen on
     * return. A nonzero StartActivity.state_back finishes this screen.
     */
    @Override
    protected void onResume() {
        getdata();
        if (StartActivity.state_back != 0) {
            finish();
        }
        if (state_login != -1) {

        }
        super.onResume();
    }

    /**
     * The progress dialog opened here is closed only in kindsAnswered, after every sub-category
     * request has answered.
     */
    private void getFirstKinds() {
        dialog.show();
        StringRequest stringRequest = new StringRequest(url_all_kinds, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Product product = gson.fromJson(s, Product.class);
                ProductDatas datas = product.getDatas();
                all_class_list = datas.getClass_list();
                getTwoKindsName();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        SingleRequestQueue.getRequestQueue(this).add(stringRequest);
    }

    /**
     * One request per top-level category. The loop index is captured as finalI, so each response
     * is stored under its own category even if responses arrive out of order.
     */
    private void getTwoKindsName() {
        map_kinds = new HashMap<>();
        for (int i = 0; i < all_class_list.size(); i++) {
            final String url_kinds = CCActivity.url + "/app/index.php?act=goods_class&op=index&gc_id=" + all_class_list.get(i).getGc_id();
            final int finalI = i;
            StringRequest stringRequest = new StringRequest(url_kinds, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    ProductKinds productKinds = gson.fromJson(s, ProductKinds.class);
                    ProductKindsDatas datas = productKinds.getDatas();
                    class_list = datas.getClass_list();
                    kindsAnswered(finalI, class_list);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    kindsAnswered(finalI, new ArrayList<ProductKindsClassList>());
                }
            });
            SingleRequestQueue.getRequestQueue(this).add(stringRequest);
        }
    }

    /**
     * Collects sub-category answers by index. For example, with 5 categories, the fourth answer
     * leaves the map at size 4 and nothing happens; the fifth brings it to 5, and then the drawer
     * adapter is built and the dialog is closed.
     */
    private void kindsAnswered(int index, List<ProductKindsClassList> kinds) {
        map_kinds.put(index, kinds);
        // The adapter is built only when every index has answered. A failed request stores an
        // empty list for its index, so the map still reaches full size.
        if (map_kinds.size() == all_class_list.size()) {
            kindsAdapter();
            dialog.cancel();
            // The drawer opens by itself only while it has never been opened, which is the first
            // load.
            if (count_kinds == 0) {
                drawer_layout.openDrawer(Gravity.RIGHT);
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            }
        }
    }
}
