/*
 * Loads the signed-in user's virtual orders into four pager pages. Three pages come from the order
 * list address, one per order state, and the fourth from the overdue list. The three state
 * requests go out together. When all three have filled keys 0..2 of the map, the overdue request
 * runs and fills key 3. Only then is the VirtualPagerAdapter bound, the page listener added and
 * the progress dialog closed. Tabs switch pages from the start, but swipes update the tabs only
 * after binding.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.myadapter.VirtualPagerAdapter;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.parlorclass.VirtualOrder;
import com.zenrilix.parlorclass.VirtualOrderDatas;
import com.zenrilix.parlorclass.VirtualOrderOrderList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderVirtualActivity extends Activity {
    private ViewPager vp_virtual_order;
    private List<View> list;
    private RadioButton rb_virtual_1;
    private RadioButton rb_virtual_2;
    private RadioButton rb_virtual_3;
    private RadioButton rb_virtual_4;
    private RadioGroup rg_virtual_select_list;
    /**
     * A queue made for this screen in findID; all four requests use it, and it is handed to the
     * adapter.
     */
    private RequestQueue mRequestQueue;
    private Gson gson;
    //轮播标志
    public static int order_position;
    //登录凭证
    public static String login_key;
    private SharedPreferences share;
    /**
     * Stays 1; it is sent as curpage for the three state requests but not for the overdue one.
     */
    private int page_list = 1;
    private String url_old;
    private String url_parlor;
    /**
     * One request per entry, and index i is both the map key and the page: "40" at index 2 fills
     * page 2, leaving page 3 for the overdue list.
     */
    private String[] state_virtual = {"10","20","40"};
    //进度条
    private MyProgressDialog dialog;
    //null===层级控制===null
    private RelativeLayout rlay_order_virtual_back;
    public static VirtualOrderOrderList order_details;
    /**
     * Maps page index 0..3 to that page's orders: keys 0..2 come from state_virtual, and key 3
     * from the overdue list.
     */
    private Map<Integer,List<VirtualOrderOrderList>> map_virtual_order;
    public static String order_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_virtual);
        initialize();
    }
    private void initialize() {
        // findID runs first because it creates the queue, Gson, map, addresses and dialog that
        // postparlor and its callbacks use.
        findID();
        initViewPager();
        postparlor();
        myclick();
    }
    @Override
    protected void onResume() {
        // Closes this screen on resume while StartActivity.state_back is nonzero; super.onResume
        // is still called afterwards.
        if (StartActivity.state_back != 0){
            finish();
        }
        super.onResume();

    }
    private void initViewPager() {
        list = new ArrayList<>();
        // Four page views: three state pages plus the overdue page.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_order_vp, null);
            list.add(view);
        }
    }
    private void findID() {
        vp_virtual_order = (ViewPager)findViewById(R.id.vp_virtual_order);
        rb_virtual_1 = (RadioButton)findViewById(R.id.rb_virtual_1);
        rb_virtual_2 = (RadioButton)findViewById(R.id.rb_virtual_2);
        rb_virtual_3 = (RadioButton)findViewById(R.id.rb_virtual_3);
        rb_virtual_4 = (RadioButton)findViewById(R.id.rb_virtual_4);
        rb_virtual_1.setChecked(true);
        rlay_order_virtual_back = (RelativeLayout)findViewById(R.id.rlay_order_virtual_back);
        rg_virtual_select_list = (RadioGroup)findViewById(R.id.rg_virtual_select_list);
        // A new queue is started each time this screen is created, instead of a shared one.
        mRequestQueue = Volley.newRequestQueue(this);
        gson = new Gson();
        url_parlor = CCActivity.url + "/app/index.php?act=member_vr_order&op=order_list";
        url_old = CCActivity.url + "/app/index.php?act=member_vr_order&op=overdue_list";
        share = getSharedPreferences("login", MODE_PRIVATE);
        // An empty string when no key is saved; it is still posted with every request.
        login_key = share.getString("key","");
        map_virtual_order = new HashMap<>();
        dialog = new MyProgressDialog(this);
        dialog.show();
    }
    private void myclick() {
        //null===根据单选按钮切换ViewPager===null
        rg_virtual_select_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_virtual_1:
                        vp_virtual_order.setCurrentItem(0);
                        break;
                    case R.id.rb_virtual_2:
                        vp_virtual_order.setCurrentItem(1);
                        break;
                    case R.id.rb_virtual_3:
                        vp_virtual_order.setCurrentItem(2);
                        break;
                    case R.id.rb_virtual_4:
                        vp_virtual_order.setCurrentItem(3);
                        break;
                }
            }
        });
        rlay_order_virtual_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called once from postold, on success or error, after key 3 is in, so all four pages have a
     * list by now.
     */
    private void myadapter(){
        //绑定数据
        //绑定缓存适配器
        VirtualPagerAdapter adapter = new VirtualPagerAdapter(list, this,map_virtual_order,mRequestQueue,gson,login_key);
        vp_virtual_order.setAdapter(adapter);
        // Added here rather than in myclick, so swipes start updating tabs and order_position only
        // once the data is bound.
        vp_virtual_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                order_position = position;
                switch (position){
                    case 0:
                        rb_virtual_1.setChecked(true);
                        break;
                    case 1:
                        rb_virtual_2.setChecked(true);
                        break;
                    case 2:
                        rb_virtual_3.setChecked(true);
                        break;
                    case 3:
                        rb_virtual_4.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void postparlor(){

        for (int i = 0; i < state_virtual.length; i++) {
            // The final copy gives each callback and getParams its own index; the second pass,
            // finalI 1, posts state "20" and fills key 1.
            final int finalI = i;
            StringRequest parlor = new StringRequest(Request.Method.POST, url_parlor, new Response.Listener<String>() {
                @Override
                public void onResponse(String parlor_s) {
                    Log.i("dxx","parlor_s="+parlor_s);
                    //获取全部订单
                    final VirtualOrder virtualOrder = gson.fromJson(parlor_s,VirtualOrder.class);
                    VirtualOrderDatas parlor_order_datas = virtualOrder.getDatas();
                    // Only the order_list inside datas is kept from each answer.
                    List<VirtualOrderOrderList> order_lists = parlor_order_datas.getOrder_list();
                    map_virtual_order.put(finalI,order_lists);
                    // The overdue request starts only after all three state lists are in, so page
                    // 3 is always loaded last and the adapter is bound once, in postold; a failed
                    // state list counts as an empty page.
                    if (map_virtual_order.size() == state_virtual.length){
                        postold();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An empty list here lets the count still reach three, so the overdue request
                    // goes out even after a failure.
                    map_virtual_order.put(finalI,new ArrayList<VirtualOrderOrderList>());
                    if (map_virtual_order.size() == state_virtual.length){
                        postold();
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley builds these when sending. Page is a fixed "50", and curpage comes
                    // from page_list.
                    Map<String,String> map = new HashMap<>();
                    map.put("key",login_key);
                    map.put("order_state",state_virtual[finalI]+"");
                    map.put("page","50");
                    map.put("curpage",page_list+"");
                    return map;
                }
            };

            // The three requests go out together, and their answers may come back in any order.
            mRequestQueue.add(parlor);
        }
    }
    private void postold(){
        StringRequest parlor_old = new StringRequest(Request.Method.POST, url_old, new Response.Listener<String>() {
            @Override
            public void onResponse(String old_s) {
                Log.i("dxx","old_s="+old_s);
                //获取全部订单
                final VirtualOrder virtualOrder = gson.fromJson(old_s,VirtualOrder.class);
                VirtualOrderDatas parlor_order_datas = virtualOrder.getDatas();
                List<VirtualOrderOrderList> order_lists = parlor_order_datas.getOrder_list();
                // The overdue list always lands at key 3, the last page, after keys 0..2 are
                // already filled.
                map_virtual_order.put(3,order_lists);
                myadapter();
                dialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error page 3 is an empty list, but the adapter is still bound and the dialog
                // closed, so a failed overdue request does not leave the dialog open.
                map_virtual_order.put(3,new ArrayList<VirtualOrderOrderList>());
                myadapter();
                dialog.cancel();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                // Only the key is sent; the overdue request carries no state or paging values.
                map.put("key",login_key);
                return map;
            }
        };

        mRequestQueue.add(parlor_old);
    }
}
