/*
 * Loads the signed-in user's orders for four order states and shows them as four swipeable pages
 * with a matching row of tabs. onCreate binds the views, reads the login key, inflates four page
 * views, queues one POST per state and wires the listeners. Each answer is parsed with Gson into a
 * map keyed by page index. Once every index has an entry, the map goes into a MyPagerAdapter and
 * the progress dialog closes. The tab listener and the page listener keep the checked tab and the
 * shown page in step, and several public static fields are open to other classes.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.myadapter.MyPagerAdapter;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.orderclass.MyOrder;
import com.zenrilix.orderclass.MyOrderDatas;
import com.zenrilix.orderclass.MyOrderExtendOrderGoods;
import com.zenrilix.orderclass.MyOrderGroupList;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends Activity {
    private ViewPager vp;
    private List<View> list;
    private RadioButton rb_order_1;
    private RadioButton rb_order_2;
    private RadioButton rb_order_3;
    private RadioButton rb_order_4;
    private RadioGroup rg_order_select_list;
    private Gson gson;
    //刷新我的订单按钮判断
    public static boolean cal = false;
    //null===层级控制===null
    private RelativeLayout rlay_order_title_virtual;
    private RelativeLayout rlay_order_back;
    //轮播标志
    public static int order_position;
    //绑定缓存适配器
    public static MyPagerAdapter adapter;
    //登录凭证
    public static String login_key;
    private SharedPreferences share;
    //我的订单是否list数据判断
    private List<MyOrderGroupList> order_group_list;
    /**
     * Maps page index 0..3 to that page's order groups; findID recreates it empty, so each new
     * screen starts with no entries and counts up to 4.
     */
    public static Map<Integer,List<MyOrderGroupList>> map_order_list;
    private int page_list = 1;
    /**
     * All four state requests post to this one address and differ only in order_state.
     */
    private String url_order = CCActivity.url + "/app/index.php?act=member_order&op=order_list";
    public static String order_id;
    //进度条
    private MyProgressDialog dialog;
    /**
     * Each value becomes one request's order_state and its index becomes the page and map key,
     * e.g. index 2 sends 30 and fills page 2.
     */
    private int[] order_state = {10,20,30,40};
    public static List<MyOrderExtendOrderGoods> list_evaluate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order);
        initialize();
    }

    private void initialize() {
        // findID must run first: it creates the map, Gson and dialog that postOrder's callbacks
        // use, and initViewPager fills list before any adapter is built from it.
        findID();
        initViewPager();
        postOrder();
        myclick();
    }
    @Override
    protected void onResume() {
        // Leaves this screen on resume while StartActivity.state_back is nonzero; super.onResume
        // still runs after finish, as Android requires.
        if (StartActivity.state_back != 0){
            finish();
        }
        super.onResume();
    }
    private void initViewPager() {
        list = new ArrayList<>();
        // One view per order state, matching the four entries of order_state.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_order_vp, null);
            list.add(view);
        }
    }

    private void findID() {
        vp = (ViewPager)findViewById(R.id.vp);
        rb_order_1 = (RadioButton)findViewById(R.id.rb_order_1);
        rb_order_2 = (RadioButton)findViewById(R.id.rb_order_2);
        rb_order_3 = (RadioButton)findViewById(R.id.rb_order_3);
        rb_order_4 = (RadioButton)findViewById(R.id.rb_order_4);
        rb_order_1.setChecked(true);
        rg_order_select_list = (RadioGroup)findViewById(R.id.rg_order_select_list);
        rlay_order_title_virtual = (RelativeLayout)findViewById(R.id.rlay_order_title_virtual);
        rlay_order_back = (RelativeLayout)findViewById(R.id.rlay_order_back);
        gson = new Gson();
        share = getSharedPreferences("login", MODE_PRIVATE);
        login_key = share.getString("key","");
        map_order_list = new HashMap<>();
        dialog = new MyProgressDialog(this);
        // Shown before any request is queued and cancelled once all four requests have answered
        // or failed.
        dialog.show();
    }

    private void myadapter(){
        //绑定数据
        adapter = new MyPagerAdapter(list, this,map_order_list,SingleRequestQueue.getRequestQueue(this),gson,login_key,page_list);
        vp.setAdapter(adapter);
    }

    private void myclick() {
        //null===退出按钮===null
        rlay_order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        //null===根据单选按钮切换ViewPager===null
        rg_order_select_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_order_1:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.rb_order_2:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.rb_order_3:
                        vp.setCurrentItem(2);
                        break;
                    case R.id.rb_order_4:
                        vp.setCurrentItem(3);
                        break;
                }
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a tab that is already checked does not fire the group listener again,
                // so the two listeners do not call each other endlessly.
                order_position = position;
                switch (position){
                    case 0:
                        rb_order_1.setChecked(true);
                        break;
                    case 1:
                        rb_order_2.setChecked(true);
                        break;
                    case 2:
                        rb_order_3.setChecked(true);
                        break;
                    case 3:
                        rb_order_4.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //null===跳转虚拟订单===null
        rlay_order_title_virtual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this,OrderVirtualActivity.class);
                startActivity(intent);
            }
        });
    }
    private void postOrder(){
        for (int i = 0; i < order_state.length; i++) {
            // A final copy lets each callback and getParams keep its own index; the third pass,
            // finalI 2, posts state 30 and stores its answer under key 2.
            final int finalI = i;

            StringRequest order = new StringRequest(Request.Method.POST, url_order, new Response.Listener<String>() {
                @Override
                public void onResponse(String order_s) {
                    Log.i("dxx","order_s="+order_s);
                    //获取全部订单
                    final MyOrder myOrder = gson.fromJson(order_s,MyOrder.class);
                    MyOrderDatas datas = myOrder.getDatas();
                    // The field is overwritten by whichever answer came last; the map, not this
                    // field, holds the list for each page.
                    order_group_list = datas.getOrder_group_list();
                    map_order_list.put(finalI,order_group_list);
                    // The adapter is built only when all four keys 0..3 are present; a failed
                    // request fills its key with an empty list; keys are
                    // page indexes, so a repeated answer overwrites rather than adds.
                    if (map_order_list.size() == 4){
                        myadapter();
                        dialog.cancel();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("dxx","order error="+error);
                    // The empty list lets the count still reach 4, so the adapter is bound and the
                    // dialog closes even when a state fails.
                    map_order_list.put(finalI,new ArrayList<MyOrderGroupList>());
                    if (map_order_list.size() == 4){
                        myadapter();
                        dialog.cancel();
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams when it sends the request, so login_key and page_list
                    // are read then, not when the request is built.
                    Map<String,String> map = new HashMap<>();
                    map.put("key",login_key);
                    map.put("page","100");
                    map.put("curpage",page_list + "");
                    map.put("order_state",order_state[finalI] + "");
                    Log.i("dxx","key=***&page=100&curpage="+page_list+"&order_state="+order_state[finalI]);
                    return map;
                }
            };
            // All four requests are queued at once, and their answers may arrive in any order;
            // keying by finalI keeps each list on its own page.
            SingleRequestQueue.getRequestQueue(OrderActivity.this).add(order);
        }

    }
}
