/*
 * Lists a product's spec groups in a dialog. Each row shows the attribute type and a three-column
 * grid of its values, run by a DetailsDialogListAdapter that is given the row position. Two static
 * maps keyed by row position are reset by each construction: map_id starts with an empty string
 * for every row, and map_id_0 with that row's chosen id, so other classes can read both without a
 * reference to the adapter.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myclass.DetailsSpecInfo;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsDialogAdapter extends BaseAdapter {
    private List<DetailsSpecInfo> list;
    private Context context;
    private Gson gson;
    private RequestQueue mRequestQueue;
    /**
     * Caches one grid adapter per row position, so scrolling and rebinding reuse the same instance
     * along with whatever it holds; keys stay valid only while the list order is unchanged.
     */
    private Map<Integer, DetailsDialogListAdapter> rowAdapters = new HashMap<>();
    /**
     * One empty-string entry per row after construction.
     */
    public static Map<Integer, String> map_id;
    /**
     * Holds each group's getChosen_id value, copied at construction.
     */
    public static Map<Integer, Integer> map_id_0;

    public DetailsDialogAdapter(Context context, List<DetailsSpecInfo> list, RequestQueue mRequestQueue, Gson gson) {
        this.list = list;
        this.context = context;
        this.mRequestQueue = mRequestQueue;
        this.gson = gson;
        initmap();
        initlist();
    }

    private void initmap() {
        map_id = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map_id.put(i, "");
        }
    }

    private void initlist() {
        map_id_0 = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map_id_0.put(i, list.get(i).getChosen_id());
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_dialog_list, null);
            viewHolder.tv_product_dialog_list = (TextView) convertView.findViewById(R.id.tv_product_dialog_list);
            viewHolder.myGridView_product_dialog_list = (MyGridView) convertView.findViewById(R.id.myGridView_product_dialog_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_product_dialog_list.setText(list.get(position).getAttr_type());
        DetailsDialogListAdapter adapter = rowAdapters.get(position);
        if (adapter == null) {
            // The row position passed here is the same key used in map_id and map_id_0.
            adapter = new DetailsDialogListAdapter(list.get(position).getAttr_value(), context, mRequestQueue, gson, position);
            rowAdapters.put(position, adapter);
        }
        viewHolder.myGridView_product_dialog_list.setAdapter(adapter);
        // Fixed at three columns for every spec group.
        viewHolder.myGridView_product_dialog_list.setNumColumns(3);
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_product_dialog_list;
        public MyGridView myGridView_product_dialog_list;
    }
}
