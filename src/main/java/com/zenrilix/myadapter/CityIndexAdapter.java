/*
 * Shows each string of list_sheng as a single text row, reusing views through CityHolder.
 * CityAdapter builds it with its own group-name list, so index entry i names group row i+1 there.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

import java.util.List;

public class CityIndexAdapter extends BaseAdapter{
    private Context context;
    private List<String> list_sheng;

    /**
     * The list is held by reference, so later changes to it appear after notifyDataSetChanged.
     */
    public CityIndexAdapter(Context context, List<String> list_sheng) {
        this.context = context;
        this.list_sheng = list_sheng;
    }

    @Override
    public int getCount() {
        return list_sheng.size();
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
        CityHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_city_index,null);
            viewHolder = new CityHolder();
            viewHolder.tv_city_index = (TextView) convertView.findViewById(R.id.tv_city_index);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (CityHolder) convertView.getTag();
        }
        // The position maps straight to the list index, with no header offset.
        viewHolder.tv_city_index.setText(list_sheng.get(position));
        return convertView;
    }
    private class CityHolder{
        public TextView tv_city_index;
    }
}
