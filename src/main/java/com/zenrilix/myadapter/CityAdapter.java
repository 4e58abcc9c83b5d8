/*
 * City picker list. Row 0 is a header with a "located" grid and a "hot" grid, and each later row
 * shows one group name from list_sheng with its area list from list_city. The two lists are
 * parallel: row p shows element p-1 of both. Tapping an area stores its area_id in CCActivity. The
 * first tap calls posttCity, which replaces both lists with the server's sub-areas for that id,
 * gives CityActivity.lv_city_first a new CityIndexAdapter and refreshes. The second tap stores the
 * area name, sets state_city to 2 and finishes the activity. Tapping the located grid sets
 * state_city to 1 and finishes.
 */
package com.zenrilix.myadapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.CityActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.address.City;
import com.zenrilix.zenrilix.adapter.address.CityAreaList;
import com.zenrilix.zenrilix.adapter.address.CityItemAdapter;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Tap counter shared by all rows for the adapter's lifetime; nothing here resets it.
     */
    private int count;
    private List<String> list_sheng;
    private List<String> list_hot;
    private List<String> list_dingwei;
    /**
     * One list of area maps per entry of list_sheng, same order; each map is read for "area_id"
     * and "area_name".
     */
    private List<List<Map<String, String>>> list_city;
    /**
     * TYPE_1 is used for group rows (position above 0) and TYPE_2 for the header at position 0.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private String url_city;
    private Gson gson;
    private RequestQueue mRequestQueue;
    private String login_key;

    public CityAdapter(Context context, List<String> list_sheng, List<String> list_hot, List<String> list_dingwei, List<List<Map<String, String>>> list_city, String url_city, Gson gson, RequestQueue mRequestQueue, String login_key) {
        this.context = context;
        this.list_sheng = list_sheng;
        this.list_hot = list_hot;
        this.list_dingwei = list_dingwei;
        this.list_city = list_city;
        this.url_city = url_city;
        this.gson = gson;
        this.mRequestQueue = mRequestQueue;
        this.login_key = login_key;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so 3 groups give 4 rows.
        return list_sheng.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list_sheng.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1;
        ViewHolder2 viewHolder2;
        // With getViewTypeCount returning 2, a recycled view always comes from the same type, so
        // the tag cast in each branch matches its holder.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_city_list, null);
                    viewHolder1 = new ViewHolder1();
                    viewHolder1.tv_city_list_first = (TextView) convertView.findViewById(R.id.tv_city_list_first);
                    viewHolder1.myList_city_list = (MyListView) convertView.findViewById(R.id.myList_city_list);
                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                }
                // Shifted by one for the header: row 1 shows list_sheng[0] and list_city[0].
                viewHolder1.tv_city_list_first.setText(list_sheng.get(position - 1));
                // A new CityItemAdapter is built on every bind, reading whichever list_city is
                // current, so rows show the sub-areas after posttCity swaps the lists.
                CityItemAdapter cityItemAdapter = new CityItemAdapter(context, list_city.get(position - 1));
                viewHolder1.myList_city_list.setAdapter(cityItemAdapter);
                myclcik(viewHolder1, position);
                break;
            case TYPE_2:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_city_list_other, null);
                    viewHolder2 = new ViewHolder2();
                    viewHolder2.gridView_city_dingwei = (GridView) convertView.findViewById(R.id.gridView_city_dingwei);
                    viewHolder2.mygrid_city_remen = (MyGridView) convertView.findViewById(R.id.mygrid_city_remen);
                    convertView.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                }
                // The hot and located grids each get an AllCityAdapter over their list; only the
                // located grid gets a click handler here.
                AllCityAdapter cityAdapter = new AllCityAdapter(context, list_hot);
                viewHolder2.mygrid_city_remen.setAdapter(cityAdapter);
                AllCityAdapter adapter_dingwei = new AllCityAdapter(context, list_dingwei);
                viewHolder2.gridView_city_dingwei.setAdapter(adapter_dingwei);
                viewHolder2.gridView_city_dingwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Any located cell gives the same result: state_city 1 and the activity
                        // closes, whichever cell was tapped.
                        CCActivity.state_city = 1;
                        ((Activity) context).finish();
                    }
                });
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position > 0 ? TYPE_1 : TYPE_2;
    }

    private class ViewHolder1 {
        public TextView tv_city_list_first;
        public MyListView myList_city_list;
    }

    private class ViewHolder2 {
        public GridView gridView_city_dingwei;
        public MyGridView mygrid_city_remen;
    }

    /**
     * position is the outer group row and position0 is the tapped item inside that group's area
     * list.
     */
    private void myclcik(final ViewHolder1 viewHolder1, final int position) {
        viewHolder1.myList_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                // Counted before the checks: the first tap makes count 1 and loads sub-areas, the
                // second makes 2 and finishes, and later taps change only area_id.
                count++;
                // Set on every tap, because posttCity's getParams reads CCActivity.area_id when
                // the request is built.
                CCActivity.area_id = list_city.get(position - 1).get(position0).get("area_id");
                // first click loads the sub-areas, second click picks the city
                if (count < 2) {
                    posttCity();
                }
                if (count == 2) {
                    // On the second tap list_city holds the sub-areas loaded by the first, so the
                    // stored name is a sub-area's.
                    CCActivity.teahouse_city_name = list_city.get(position - 1).get(position0).get("area_name");
                    CCActivity.state_city = 2;
                    ((Activity) context).finish();
                }

            }
        });
    }

    /**
     * Posts area_id and rebuilds the group and area lists from the reply's area_list, a map from
     * group name to a map of area maps.
     */
    public void posttCity() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_city, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                City city = gson.fromJson(s, City.class);
                CityAreaList datas = city.getDatas();
                Map<String, Map<String, Map<String, String>>> area_list = datas.getArea_list();
                // New list objects replace the fields, so lists passed to the constructor are left
                // unchanged and only this adapter sees the new data.
                list_sheng = new ArrayList<>();
                list_city = new ArrayList<>();
                // Groups and their areas are added in the order the parsed maps iterate.
                for (Map.Entry<String, Map<String, Map<String, String>>> entry : area_list.entrySet()) {
                    String key = entry.getKey();
                    list_sheng.add(key);
                    List<Map<String, String>> list0 = new ArrayList<>();
                    for (Map.Entry<String, Map<String, String>> entry1 : area_list.get(key).entrySet()) {
                        String key1 = entry1.getKey();
                        Map<String, String> map_c = area_list.get(key).get(key1);
                        list0.add(map_c);
                    }
                    list_city.add(list0);
                }
                // The index list shares the new list_sheng object, so its rows line up with the
                // group rows that follow the header.
                CityIndexAdapter index = new CityIndexAdapter(context, list_sheng);
                CityActivity.lv_city_first.setAdapter(index);
                notifyDataSetChanged();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("area_id", CCActivity.area_id);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }
}
