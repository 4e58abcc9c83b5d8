/*
 * Shows one order's details. It posts the login key and order id to the order_info address, then
 * fills the pay number, receiver name, phone and address views. The order's goods are listed
 * through an OrderDetailsAdapter. onCreate binds the views before queuing the request, so the
 * response can write straight into them, and the back row only closes the screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.OrderDetailsAdapter;
import com.zenrilix.order1class.OrderDetails;
import com.zenrilix.order1class.OrderDetailsDatas;
import com.zenrilix.order1class.OrderDetailsExtendOrderCommon;
import com.zenrilix.order1class.OrderDetailsExtendOrderGoods;
import com.zenrilix.order1class.OrderDetailsReciverInfo;
import com.zenrilix.orderchange.OrderFragment;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends Activity {
    private RelativeLayout rlay_wuliu_title_back;
    private TextView tv_pay_sn;
    private TextView tv_shouhuo_name;
    private TextView tv_shouhuo_phone;
    private TextView tv_shouhuo_address;
    private ListView lv_shouhuo;
    private String url_order_details;
    private Gson gson;
    private OrderDetailsAdapter adapter;
    /**
     * Stays null until a successful answer arrives; myadapter builds its list from this field.
     */
    private List<OrderDetailsExtendOrderGoods> orderGoods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wuliu);
        initialize();
    }

    private void initialize() {
        // findID runs first because postDetails reads url_order_details when it builds the
        // request, and its listener uses gson and the bound views.
        findID();
        postDetails();
        myclick();
    }

    private void findID() {
        rlay_wuliu_title_back = (RelativeLayout)findViewById(R.id.rlay_wuliu_title_back);
        tv_pay_sn = (TextView)findViewById(R.id.tv_pay_sn);
        tv_shouhuo_name = (TextView)findViewById(R.id.tv_shouhuo_name);
        tv_shouhuo_phone = (TextView)findViewById(R.id.tv_shouhuo_phone);
        tv_shouhuo_address = (TextView)findViewById(R.id.tv_shouhuo_address);
        lv_shouhuo = (ListView)findViewById(R.id.lv_shouhuo);
        gson = new Gson();
        url_order_details = CCActivity.url + "/app/index.php?act=member_order&op=order_info";

    }

    private void myclick() {
        rlay_wuliu_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void postDetails(){
        StringRequest order_details = new StringRequest(Request.Method.POST, url_order_details, new Response.Listener<String>() {
            @Override
            public void onResponse(String os) {

                Log.i("dxx","os="+os);
                // The answer is walked from datas to extend_order_common to reciver_info. The
                // receiver name comes from the common part, while phone and address come from
                // reciver_info.
                OrderDetails orderDetails = gson.fromJson(os,OrderDetails.class);
                OrderDetailsDatas datas = orderDetails.getDatas();
                OrderDetailsExtendOrderCommon orderCommon = datas.getExtend_order_common();
                OrderDetailsReciverInfo reciverInfo = orderCommon.getReciver_info();
                // Stored before myadapter runs so the adapter is built from this answer's goods.
                orderGoods = datas.getExtend_order_goods();
                Log.i("dxx","orderGoods="+orderGoods);
                //null===订单编号===null
                tv_pay_sn.setText(datas.getPay_sn());
                //null===收货名===null
                tv_shouhuo_name.setText(orderCommon.getReciver_name());
                //null===收货电话===null
                tv_shouhuo_phone.setText(reciverInfo.getPhone());
                //null===收货地址===null
                tv_shouhuo_address.setText(reciverInfo.getAddress());
                //null===商品===null
                myadapter();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                // Key and order id are read from the OrderFragment statics that the clicked
                // order list sets before this screen starts.
                map.put("key",OrderFragment.login_key);
                map.put("order_id",OrderFragment.order_id);
                return map;
            }
        };
        // Goes through the shared queue from SingleRequestQueue; the adapter later receives that
        // same queue.
        SingleRequestQueue.getRequestQueue(this).add(order_details);
    }
    private void myadapter(){
        // A new adapter is built on each successful answer, from the orderGoods stored just
        // before.
        adapter = new OrderDetailsAdapter(this, orderGoods,SingleRequestQueue.getRequestQueue(this));
        lv_shouhuo.setAdapter(adapter);
    }
}
