/*
 * Turns a list of string maps into list rows, one row per map. Each row is the platform's one-line
 * text layout; a null list shows no rows.
 */
package com.zenrilix.zenrilix.adapter.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Nested list of one province's areas; each row shows the area's "area_name".
 */
public class CityItemAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> list;

    public CityItemAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole map for that row. There is no bounds check, so positions must come
        // from the list view.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row only when none is recycled. The TextView cast below holds because
            // simple_list_item_1's root is a TextView.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).get("area_name"));
        return convertView;
    }
}
