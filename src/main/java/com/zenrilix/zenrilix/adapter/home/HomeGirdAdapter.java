/*
 * Backs a grid with one cell per entry of str_kinds, each showing the drawable at the same index
 * of first_pictrue next to that text. getView inflates item_gird_home only when no recycled view
 * is offered, caches the two child views in a ViewHolder stored as the view's tag, and rebinds
 * both on every call, so reused cells never keep the previous position's content.
 */
package com.zenrilix.zenrilix.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

public class HomeGirdAdapter extends BaseAdapter {
    private Context context;
    /**
     * Drawable resource ids matched to str_kinds by index; it needs at least as many entries as
     * str_kinds, because getCount counts str_kinds alone and getView reads this array at every one
     * of those positions.
     */
    private Integer[] first_pictrue;
    private String[] str_kinds;

    //将图片和文字填充
    public HomeGirdAdapter(Context context, String[] str_kinds, Integer[] first_pictrue) {
        this.context = context;
        this.str_kinds = str_kinds;
        this.first_pictrue = first_pictrue;
    }

    @Override
    public int getCount() {
        return str_kinds.length;
    }

    @Override
    public Object getItem(int position) {
        return str_kinds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            //给gird加载布局
            viewHolder = new ViewHolder();
            // Inflating with a null parent ignores the grid's layout params; the tag set below is
            // what lets later calls skip both inflation and findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gird_home, null);
            viewHolder.image_ccfirst_item = (ImageView) convertView.findViewById(R.id.image_ccfirst_item);
            viewHolder.tv_ccfirst_item = (TextView) convertView.findViewById(R.id.tv_ccfirst_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.image_ccfirst_item.setImageResource(first_pictrue[position]);
        viewHolder.tv_ccfirst_item.setText(str_kinds[position]);

        return convertView;
    }

    private class ViewHolder {
        private ImageView image_ccfirst_item;
        private TextView tv_ccfirst_item;
    }
}
