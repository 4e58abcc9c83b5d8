/*
 * Lets the user pick a region from data loaded once at creation. The activity posts one Volley
 * request, flattens the nested name-keyed maps in the JSON into two index-aligned lists, and only
 * then builds an AddressCityAdapter over them. The adapter also receives the same URL, Gson
 * instance, shared request queue and login key. When the adapter's close callback fires, the
 * activity returns three ids from the static map_address and the static location text with result
 * code 110, then finishes. Its request carries the interface's tag so onDestroy can cancel it.
 */
package com.zenrilix.zenrilix.frame.common.address.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.address.AddressCityAdapter;
import com.zenrilix.zenrilix.adapter.address.City;
import com.zenrilix.zenrilix.adapter.address.CityAreaList;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseActivity implements ISelectCityView{
    private String url_city;
    private ListView lv_new_address_city;
    /**
     * Holds the outer keys of area_list, in the order the map iterates them.
     */
    private List<String> list_sheng;
    /**
     * Entry i holds the inner maps for the key at index i of list_sheng, so the two lists must
     * stay the same length and order.
     */
    private List<List<Map<String, String>>> list_city;
    private Gson gson;
    private AddressCityAdapter adapter;
    private String login_key;
    private RelativeLayout rlay_address_select_back;
    public static String location = "";// 文字显示
    /**
     * Because these fields are static, they are shared by every instance and keep their values
     * after this activity finishes. close() reads the keys province_id, city_id and area_id, and a
     * missing key puts null into the returned list.
     */
    public static Map<String, String> map_address = new HashMap<String, String>();// 存放已经选中的地区名称、id
    public static String area_id;// 该地区id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcity);
        setToolBarTitle("城市选择");

        initialize();
    }

    private void initialize() {
        // findID must run before getCity, because it sets the URL used by the request and the Gson
        // instance used to parse its response.
        findID();
        getCity();// 使用volley来进行数据的更新
        myclick();
    }

    private void findID() {
        lv_new_address_city = (ListView) findViewById(R.id.lv_new_address_city);
        gson = new Gson();
        url_city = "http://www.citymall.example//app/index.php?act=index&op=area_hclist";// 地区接口
        login_key = getLoginKey();
    }

    private void myadapter() {
        // The adapter gets the shared request queue and the login key along with the first-level
        // data.
        adapter = new AddressCityAdapter(this, list_sheng, list_city, url_city, gson, MyApplication.getRequestQueue(), login_key);
        lv_new_address_city.setAdapter(adapter);
        adapter.setLisenter(new AddressCityAdapter.CloseActivityLisenter() {
            @Override
            public void close() {
                Intent intent = new Intent();
                ArrayList<String> datasId = new ArrayList<String>();
                // The returned list keeps a fixed order, province then city then area, so the
                // caller can read the ids by position.
                datasId.add(map_address.get("province_id"));
                datasId.add(map_address.get("city_id"));
                datasId.add(map_address.get("area_id"));
                intent.putStringArrayListExtra("cityid", datasId);//　城市ｉｄ
                intent.putExtra("cityname", location);//　城市名称
                // The caller receives this Intent in onActivityResult with result code 110.
                setResult(110, intent);
                finish();
            }
        });
    }

    private void myclick() {

    }

    private void getCity() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_city, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The body is parsed into City, whose data holds a three-level map: outer key,
                // inner key, then a string-to-string map.
                City city = gson.fromJson(s, City.class);
                CityAreaList datas = city.getDatas();
                Map<String, Map<String, Map<String, String>>> area_list = datas.getArea_list();
                list_sheng = new ArrayList<String>();
                list_city = new ArrayList<List<Map<String, String>>>();
                for (Map.Entry<String, Map<String, Map<String, String>>> entry : area_list.entrySet()) {
                    String key = entry.getKey();
                    list_sheng.add(key);
                    List<Map<String, String>> list0 = new ArrayList<Map<String, String>>();
                    // Only the innermost maps are kept. The inner keys are dropped, so list order
                    // alone ties each map to its outer key.
                    for (Map.Entry<String, Map<String, String>> entry_c : area_list.get(key).entrySet()) {
                        String key_c = entry_c.getKey();
                        Map<String, String> map_c = area_list.get(key).get(key_c);
                        list0.add(map_c);
                    }
                    list_city.add(list0);
                }
                // The adapter is built only here, once the lists are filled, so the ListView stays
                // empty until the response arrives.
                myadapter();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request is only logged, so no adapter is set and the list stays empty.
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };

        // The tag lets onDestroy cancel this request if it is still pending.
        stringRequest.setTag(tag);// 设置标记
        MyApplication.getRequestQueue().add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag before destruction stops Volley from delivering a response to this
        // finished activity.
        MyApplication.getRequestQueue().cancelAll(tag);
        super.onDestroy();
    }
}
