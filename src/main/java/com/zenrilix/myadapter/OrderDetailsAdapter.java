/*
 * Shows the goods of one order, one row per item, with count, name, unit price and a network image
 * loaded through Volley's ImageLoader backed by a BitmapCache.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.order1class.OrderDetailsExtendOrderGoods;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailsExtendOrderGoods> list;
    private RequestQueue mRequestQueue;
    private ImageLoader imageLoader;


    public OrderDetailsAdapter(Context context, List<OrderDetailsExtendOrderGoods> list, RequestQueue mRequestQueue) {
        this.context = context;
        this.list = list;
        this.mRequestQueue=mRequestQueue;
        // Each adapter instance creates its own ImageLoader with a new BitmapCache, and that
        // loader serves every row in this list.
        imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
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
        ViewHolder holder;
        // New rows inflate the item layout once and keep their view references in a ViewHolder tag
        // for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_list_item, null);
            holder.tv_my_order_number_item = (TextView) convertView.findViewById(R.id.tv_my_order_number_item);
            holder.tv_my_order_text = (TextView) convertView.findViewById(R.id.tv_my_order_text);
            holder.tv_my_order_one_price = (TextView) convertView.findViewById(R.id.tv_my_order_one_price);
            holder.image_my_order_list_item = (NetworkImageView) convertView.findViewById(R.id.image_my_order_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The getter results are passed straight to setText, so the list items must carry these
        // values already formatted for display.
        holder.tv_my_order_number_item.setText(list.get(position).getGoods_num());
        holder.tv_my_order_text.setText(list.get(position).getGoods_name());
        holder.tv_my_order_one_price.setText(list.get(position).getGoods_price());

        String imgUrl = list.get(position).getGoods_image_url();
        // Null or empty URLs skip the image load, and a recycled row then keeps the image from the
        // item it showed before.
        if (imgUrl != null && !imgUrl.equals("")) {
            holder.image_my_order_list_item.setImageUrl(imgUrl, imageLoader);
        }

        return convertView;
    }

    /**
     * Holds the four views of a row so that binding avoids repeated lookups.
     */
    private class ViewHolder {
        public TextView tv_my_order_number_item;
        public TextView tv_my_order_text;
        public TextView tv_my_order_one_price;
        public NetworkImageView image_my_order_list_item;
    }
}
