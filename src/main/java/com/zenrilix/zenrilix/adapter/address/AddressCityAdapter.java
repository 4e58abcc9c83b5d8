/*
 * Shows one row per name in list_sheng, each holding a nested MyListView of the area maps at the
 * same index of list_city. Tapping an area stores its area_id in SelectCityActivity's static
 * fields, bumps a click counter shared by all rows, and builds a label from area names. Early taps
 * call posttCity, whose response replaces both lists and redraws, so the same adapter steps down
 * one level per tap. The final tap, or certain area ids, writes the label to
 * SelectCityActivity.location and calls the close listener. A failed request or parse finishes the
 * hosting Activity.
 */
package com.zenrilix.zenrilix.adapter.address;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.common.address.selectcity.SelectCityActivity;
import com.zenrilix.zenrilix.myview.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AddressCityAdapter extends BaseAdapter {
    private Context context;
    private List<String> list_sheng;
    private List<List<Map<String, String>>> list_city;
    // 按钮中显示地址
    private String str_btn = "";
    private String login_key;
    private String url_city;
    private RequestQueue mRequestQueue;
    private Gson gson;
    /**
     * Counts taps since the adapter was created; it is shared by every row and never reset here,
     * so it encodes the selection level.
     */
    private int count;
    private CloseActivityLisenter lisenter;

    public AddressCityAdapter(Context context, List<String> list_sheng,
                              List<List<Map<String, String>>> list_city, String url_city, Gson gson, RequestQueue mRequestQueue, String login_key) {
        this.context = context;
        this.list_sheng = list_sheng;
        this.list_city = list_city;
        this.url_city = url_city;
        this.gson = gson;
        this.mRequestQueue = mRequestQueue;
        this.login_key = login_key;

    }

    private class ViewHolder {
        public TextView tv_city_list_first;
        public MyListView myList_city_list;
    }

    public int getCount() {
        return list_sheng.size();
    }

    public Object getItem(int position) {
        return list_sheng.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void setLisenter(CloseActivityLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_selectcity, null);

            holder.tv_city_list_first = (TextView) convertView
                    .findViewById(R.id.tv_city_list_first);
            holder.myList_city_list = (MyListView) convertView
                    .findViewById(R.id.myList_city_list);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_city_list_first.setText(list_sheng.get(position));
        // A fresh CityItemAdapter is created on each bind, over this row's list of area maps.
        CityItemAdapter adapter = new CityItemAdapter(context,
                list_city.get(position));
        holder.myList_city_list.setAdapter(adapter);
        // The listener is re-attached on every bind so the handler captures this row's position
        // for indexing list_city.
        myclcik(position, holder);

        return convertView;

    }

    private void myclcik(final int position, ViewHolder holder) {
        holder.myList_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                // Normal three-tap path: tap 1 (count 1) requests the next level and saves
                // province_id and the name. Tap 2 appends the name, requests again and saves
                // city_id. Tap 3 appends, skips the request, saves area_id, sets location and
                // closes.
                count++;
                SelectCityActivity.area_id = list_city.get(position).get(pos)
                        .get("area_id");
                Log.i("dxx",SelectCityActivity.area_id);
                if (count < 4 && count > 1) {
                    str_btn += list_city.get(position).get(pos)
                            .get("area_name");
                }

                // Area id "534" ends the selection at any tap, using whatever label has built up
                // so far (empty on the first tap).
                if (SelectCityActivity.area_id.equals("534")) {
                    SelectCityActivity.location =str_btn;
                    if(lisenter != null){
                        lisenter.close();
                    }
                }
                // Only taps 1 and 2 fetch a deeper level.
                if (count < 3 & !SelectCityActivity.area_id.equals("534")) {
                    posttCity();
                }
                // For "32" or "33" the extra count++ shifts the level. On tap 1, count becomes 2,
                // the name is appended to the empty label, location is set and close is called,
                // and the branch below stores the id as city_id rather than province_id.
                if (SelectCityActivity.area_id.equals("32")
                        || SelectCityActivity.area_id.equals("33")) {
                    count++;
                    str_btn += list_city.get(position).get(pos)
                            .get("area_name");
                    SelectCityActivity.location =str_btn;
                    if(lisenter != null){
                        lisenter.close();
                    }
                }

                if (count == 3) {
                    SelectCityActivity.map_address.put("area_id",
                            SelectCityActivity.area_id);
                    SelectCityActivity.location =str_btn;
                    if(lisenter != null){
                        lisenter.close();
                    }
                }
                if (count == 1) {
                    SelectCityActivity.map_address.put("province_id",
                            SelectCityActivity.area_id);
                    str_btn = list_city.get(position).get(pos)
                            .get("area_name");
                } else if (count == 2) {
                    SelectCityActivity.map_address.put("city_id",
                            SelectCityActivity.area_id);
                }
            }

        });
    }

    public interface CloseActivityLisenter {
        void close();
    }

    /**
     * Posts to url_city. getParams reads SelectCityActivity.area_id when Volley builds the body,
     * so it sends the id of the tap that triggered it unless another tap changes it first.
     */
    public void posttCity() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url_city, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    City city = gson.fromJson(s, City.class);
                    CityAreaList datas = city.getDatas();
                    Map<String, Map<String, Map<String, String>>> area_list = datas
                            .getArea_list();

                    // New lists replace the fields rather than altering the lists passed to the
                    // constructor; getView reads these fields, so the redraw shows the deeper
                    // level.
                    list_sheng = new ArrayList<String>();
                    list_city = new ArrayList<List<Map<String, String>>>();

                    Iterator<Map.Entry<String, Map<String, Map<String, String>>>> ite_province = area_list
                            .entrySet().iterator();
                    while (ite_province.hasNext()) {
                        Entry<String, Map<String, Map<String, String>>> entry_province = ite_province
                                .next();

                        // Each outer key becomes a row title. The inner map's keys are dropped,
                        // and only its attribute maps, in iteration order, become that row's
                        // areas.
                        String key_p = entry_province.getKey();
                        list_sheng.add(key_p);

                        List<Map<String, String>> list0 = new ArrayList<Map<String, String>>();

                        Iterator<Map.Entry<String, Map<String, String>>> ite_city = area_list
                                .get(key_p).entrySet().iterator();
                        while (ite_city.hasNext()) {
                            Entry<String, Map<String, String>> entry_city = ite_city
                                    .next();

                            String key_c = entry_city.getKey();
                            Map<String, String> map_c = area_list.get(key_p)
                                    .get(key_c);
                            list0.add(map_c);
                        }
                        list_city.add(list0);
                    }
                    notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    ((Activity)context).finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx", volleyError.getMessage(), volleyError);
                ((Activity)context).finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("area_id", SelectCityActivity.area_id);
                map.put("key", login_key);
                return map;
            }
        };
        // The tag lets RequestQueue.cancelAll("SelectCityActivity") drop pending requests.
        stringRequest.setTag("SelectCityActivity");
        mRequestQueue.add(stringRequest);
    }

}
