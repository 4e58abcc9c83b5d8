/*
 * Shows an order confirmation screen for the cart items whose ids sit in CCActivity.list_order,
 * then places the order through three chained POST requests before opening PayActivity. On
 * creation, buy_step1 fetches the goods, store totals, a freight hash and the first saved address.
 * Tapping the pay button sends change_address, and only its success response triggers buy_step2,
 * which leads to the payment screen. The steps pass data through this activity's fields and
 * through static fields on CCActivity (address_id, vat_hash, offpay_hash, offpay_hash_batch and
 * the zhifu_* values). Each step reads what the one before it wrote.
 */
package com.cc.frame;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.myadapter.DingdanListAdapter;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.order1class.Order1;
import com.zenrilix.order1class.Order1AddressInfo;
import com.zenrilix.order1class.Order1Datas;
import com.zenrilix.order1class.Order1GoodsList;
import com.zenrilix.order1class.Order1StoreCartList;
import com.zenrilix.order1class.Order2;
import com.zenrilix.order1class.Order2Datas;
import com.zenrilix.order1class.Order3;
import com.zenrilix.order1class.Order3Datas;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDingdanActivity extends Activity {

    private RelativeLayout rlay_address_title_back,raly_dingdan_go_zhifu,rlay_diangdan_address;
    private TextView tv_dingdan_all_price,tv_dingdan_yunfei,tv_dingdan_address,tv_address_name,tv_address_phone_number;

    private MyListView lv_dingdan_list;

    /**
     * Flattened goods from every store in the step-one response; postOrder1 fills it and myadapter
     * hands it to the list adapter.
     */
    private List<Order1GoodsList> good_lists;

    private String url_order1;
    private String url_order2;
    private String url_dingdan3;
    private String login_key;
    /**
     * Comma-joined cart ids built by getcart_id, sent by both buy_step1 and buy_step2.
     */
    private String cart_id;
    /**
     * Also serves as the has-an-address flag checked by the pay button; set by init from the
     * shared address map or by the step-one response.
     */
    private String city_id;
    private String area_id;
    /**
     * Comes from the step-one response and is sent unchanged by change_address.
     */
    private String freight_hash;

    private SharedPreferences share;
    private DingdanListAdapter adapter;

    private MyProgressDialog dialog;

    private FragmentManager manager;
    private Gson gson;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dingdan);

        initialize();

    }

    @Override
    protected void onResume() {
        // finish() only schedules the close, so init and super.onResume still run after it.
        if(StartActivity.state_back!=0){
            finish();
        }
        // Runs on every resume, so whatever CCActivity.map_dingdan_address holds when this screen
        // returns to the front replaces the address shown and the ids to be sent.
        init();
        super.onResume();
    }

    private void init() {
        // An empty map leaves the address as the step-one response set it.
        if(CCActivity.map_dingdan_address.size()!=0){
            tv_address_name.setText(CCActivity.map_dingdan_address.get("name"));
            tv_dingdan_address.setText(CCActivity.map_dingdan_address.get("area_info")+CCActivity.map_dingdan_address.get("address"));
            tv_address_phone_number.setText(CCActivity.map_dingdan_address.get("mob_phone"));
            city_id = CCActivity.map_dingdan_address.get("city_id");
            area_id = CCActivity.map_dingdan_address.get("area_id");
            // Written back to the shared static because postOrder2 and postOrder3 both send
            // CCActivity.address_id.
            CCActivity.address_id = CCActivity.map_dingdan_address.get("address_id");
        }
    }

    private void initialize() {

        // Order matters: findID sets the views, URLs, login_key and gson that the later steps use,
        // and getcart_id must fill cart_id before postOrder1 queues a request whose getParams
        // reads it.
        findID();
        mycllcik();
        getcart_id();
        postOrder1();


    }

    private void findID() {
        rlay_address_title_back = (RelativeLayout)findViewById(R.id.rlay_address_title_back);
        raly_dingdan_go_zhifu = (RelativeLayout)findViewById(R.id.raly_dingdan_go_zhifu);
        rlay_diangdan_address = (RelativeLayout)findViewById(R.id.rlay_diangdan_address);

        tv_dingdan_all_price = (TextView)findViewById(R.id.tv_dingdan_all_price);
        tv_dingdan_yunfei = (TextView)findViewById(R.id.tv_dingdan_yunfei);
        tv_dingdan_address = (TextView)findViewById(R.id.tv_dingdan_address);
        tv_address_name = (TextView)findViewById(R.id.tv_address_name);
        tv_address_phone_number = (TextView)findViewById(R.id.tv_address_phone_number);

        lv_dingdan_list = (MyListView)findViewById(R.id.lv_dingdan_list);
        url_order1 = CCActivity.url+"/app/index.php?act=member_buy&op=buy_step1";
        url_order2 = CCActivity.url+"/app/index.php?act=member_buy&op=change_address";
        url_dingdan3 = CCActivity.url+"/app/index.php?act=member_buy&op=buy_step2";
        share = getSharedPreferences("login",Context.MODE_PRIVATE);
        // Falls back to an empty string when no key has been stored.
        login_key = share.getString("key","");
        manager = getFragmentManager();
        gson = new Gson();
        dialog = new MyProgressDialog(ProductDingdanActivity.this);
        // Stays visible until either listener of the step-one request cancels it.
        dialog.show();
    }

    /**
     * Joins the ids in list order, e.g. ["12","15","20"] becomes "12,15,20"; with an empty list
     * the loop never runs and cart_id stays null.
     */
    private void getcart_id() {
        for(int i = 0;i<CCActivity.list_order.size();i++){
            if(i==0){
                cart_id = CCActivity.list_order.get(i);
            }else{
                cart_id = cart_id + ","+CCActivity.list_order.get(i);
            }

        }
          Log.i("dxx", cart_id);

    }

    private void myadapter() {
        // The adapter gets the same singleton request queue that the order requests use.
        adapter = new DingdanListAdapter(good_lists,ProductDingdanActivity.this,SingleRequestQueue.getRequestQueue(ProductDingdanActivity.this));
        lv_dingdan_list.setAdapter(adapter);
    }

    private void mycllcik() {
        rlay_address_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        raly_dingdan_go_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null city_id means neither the step-one response nor the shared address map
                // supplied an address, so a toast is shown and no request is sent.
                if(city_id == null){
                    Toast.makeText(ProductDingdanActivity.this,"请设置收货地址",Toast.LENGTH_SHORT).show();
                }else{
                    postOrder2();
                }
               
            }
        });

        rlay_diangdan_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goaddress();
            }
        });


    }

    private void goaddress() {

        Intent intent = new Intent(ProductDingdanActivity.this,AddressActivity.class);
        startActivity(intent);
    }

    private void goZhifu() {

        Intent intent = new Intent(ProductDingdanActivity.this,PayActivity.class);
        // Whatever CCActivity.getPayBean returns at this moment travels as the "payinfo" extra;
        // postOrder3 sets the zhifu_* statics just before this call.
        intent.putExtra("payinfo", CCActivity.getPayBean());
        startActivity(intent);
    }

    private void postOrder1() {
        // The list is recreated before the request is queued, so the response appends to an empty
        // list.
        good_lists = new ArrayList<Order1GoodsList>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_order1, new Response.Listener<String>(){

            @Override
            public void onResponse(String s) {
                Log.i("dxx","order1_s="+s);
                Order1 order1 = gson.fromJson(s,Order1.class);
                Order1Datas datas = order1.getDatas();
                final List<Order1StoreCartList> storeCartLists = datas.getStore_cart_list();
                Log.i("dxx","size1="+storeCartLists.size());
                // Flattens stores into one list in store order, e.g. stores holding 2 and 1 goods
                // give 3 rows.
                for(int i = 0;i<storeCartLists.size();i++){

                    for(int j = 0;j<storeCartLists.get(i).getGoods_list().size();j++){
                        Order1GoodsList o1 = storeCartLists.get(i).getGoods_list().get(j);
                        good_lists.add(o1);
                    }
                }
                Log.i("dxx","good_lists="+good_lists);
                Log.i("dxx","size="+good_lists.size());
                freight_hash = datas.getFreight_hash();
                CCActivity.vat_hash = datas.getVat_hash();
                List<Order1AddressInfo> addressInfo = datas.getAddress_info();
                // Sums each store's store_goods_total string as a double, e.g. "12.50" and "7.5"
                // give 20.0. Concatenation then shows it as "20.0". A non-numeric total makes
                // parseDouble throw.
                double price0 = 0.00;
                for(int i = 0;i<storeCartLists.size();i++){
                    price0 = price0 + Double.parseDouble(storeCartLists.get(i).getStore_goods_total());
                }
                tv_dingdan_all_price.setText(price0+"");
                // Only the first address entry is read; a null area_id there means no address came
                // back, which the next check reports with a toast.
                if(addressInfo.get(0).getArea_id() != null){
                    area_id = addressInfo.get(0).getArea_id();
                    CCActivity.address_id = addressInfo.get(0).getAddress_id();
                    city_id = addressInfo.get(0).getCity_id();
                    tv_dingdan_address.setText(addressInfo.get(0).getArea_info()+addressInfo.get(0).getAddress());
                    tv_address_name.setText(addressInfo.get(0).getTrue_name());
                    tv_address_phone_number.setText(addressInfo.get(0).getMob_phone());
                }
                if(addressInfo.get(0).getArea_id() == null){
                    Toast.makeText(ProductDingdanActivity.this,"请设置收货地址",Toast.LENGTH_SHORT).show();
                }
                // The adapter is attached only on success. The error listener closes the
                // progress dialog and tells the user if this request fails.
                myadapter();
                dialog.cancel();
            }

        },new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Closes the dialog on failure as well, so the screen is not left blocked.
                dialog.cancel();
                Toast.makeText(ProductDingdanActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The same three values are sent again by buy_step2 together with the address and
                // hashes.
                map.put("key", login_key);
                map.put("cart_id", cart_id);
                map.put("ifcart", CCActivity.ifcart);
                return map;
            }

        };

        SingleRequestQueue.getRequestQueue(ProductDingdanActivity.this).add(stringRequest);
    }

    private void postOrder2() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_order2, new Response.Listener<String>(){

            @Override
            public void onResponse(String s) {
                Log.i("dxx","order2_s="+s);

                Order2 order2 = gson.fromJson(s,Order2.class);
                Order2Datas datas = order2.getDatas();

                // Both hashes go into CCActivity statics because postOrder3 reads them from there;
                // postOrder3 is called only from this response, so they are always set before it
                // builds its parameters.
                CCActivity.offpay_hash_batch = datas.getOffpay_hash_batch();
                CCActivity.offpay_hash = datas.getOffpay_hash();
                postOrder3();

            }

        },new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", login_key);
                // freight_hash and area_id come from step one or from the shared address map, and
                // city_id was checked non-null before this request was queued.
                map.put("freight_hash", freight_hash);
                map.put("area_id",area_id);
                map.put("address_id",CCActivity.address_id);
                map.put("city_id",city_id);
                // log the parameters without the login key
                Map<String, String> logged = new HashMap<String, String>(map);
                logged.remove("key");
                Log.i("dxx","map="+logged);

                return map;
            }

        };

        SingleRequestQueue.getRequestQueue(ProductDingdanActivity.this).add(stringRequest);
    }

    private void postOrder3() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_dingdan3, new Response.Listener<String>(){

            @Override
            public void onResponse(String s) {
                Log.i("dxx","order3_s="+s);
                // Resets ProductActivity.count_product on any response, before the result code is
                // checked.
                ProductActivity.count_product = 0;
                Order3 order3 = gson.fromJson(s,Order3.class);
                Order3Datas datas = order3.getDatas();
                // The code is compared as the string "200"; any other value shows the error text
                // from datas instead of opening payment.
                if(order3.getCode().equals("200")){
                    // These statics are filled before goZhifu builds its intent, which reads
                    // CCActivity.getPayBean.
                    CCActivity.zhifu_name = datas.getGoods_name();
                    CCActivity.zhifu_order = datas.getPay_sn();
                    CCActivity.zhifu_price = datas.getApi_pay_amount();
                    CCActivity.zhifu_details = datas.getGoods_name();
                    CCActivity.order_type = datas.getOrder_type();
                    goZhifu();
                }else{
                    Toast.makeText(ProductDingdanActivity.this,datas.getError(),Toast.LENGTH_SHORT).show();
                }

            }

        },new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure is only logged; the user gets no message and payment does not open.
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", login_key);
                map.put("cart_id", cart_id);
                map.put("ifcart", CCActivity.ifcart);
                map.put("address_id", CCActivity.address_id);
                // The payment name is fixed to online and pd_pay to 0 for every order.
                map.put("pay_name", "online");
                map.put("pd_pay", "0");
                map.put("vat_hash", CCActivity.vat_hash);
                map.put("offpay_hash", CCActivity.offpay_hash);
                map.put("offpay_hash_batch", CCActivity.offpay_hash_batch);
                // This log line leaves out the login key.
                Log.i("dxx","cart_id="+cart_id+"&ifcart=1"+"&address_id="+CCActivity.address_id+"&pay_name=online&pd_pay=0&vat_hash="+
                        CCActivity.vat_hash+"&offpay_hash="+CCActivity.offpay_hash+"&offpay_hash_batch="+CCActivity.offpay_hash_batch);
                return map;
            }


        };

        // Queued on the same singleton queue as the earlier steps.
        SingleRequestQueue.getRequestQueue(ProductDingdanActivity.this).add(stringRequest);

    }

}
