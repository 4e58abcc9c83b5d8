/*
 * Feeds a points-mall grid: each PresentListPointprodList entry becomes an item_gird_moneymall
 * cell showing its image, name and points cost. getView inflates only when no recycled view is
 * given, findID caches the child views in a ViewHolder stored as the tag, and initview rebinds
 * them from list on every call. For a new view findID has to run before initview, or the holder
 * fields would still be null when initview uses them.
 */
package com.zenrilix.zenrilix.adapter.moneymall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.moneymall.PresentListPointprodList;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {
    private Context context;
    private List<PresentListPointprodList> list;
    private RequestQueue mRequestQueue;

    /**
     * The list is stored as given, not copied, so getCount and getView always read its current
     * contents and size.
     */
    public ExchangeAdapter(Context context, List<PresentListPointprodList> list, RequestQueue mRequestQueue) {
        this.context = context;
        this.list = list;
        this.mRequestQueue = mRequestQueue;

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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gird_moneymall, null);
            findID(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initview(position, holder);
        return convertView;
    }

    private void findID(View convertView, ViewHolder holder) {
        holder.image_exchange_item = (FrescoDraweeView) convertView.findViewById(R.id.image_exchange_item);
        holder.tv_exchange_text = (TextView) convertView.findViewById(R.id.tv_exchange_text);
        holder.tv_exchange_price = (TextView) convertView.findViewById(R.id.tv_exchange_price);
    }

    private void initview(int position, ViewHolder holder) {
        String imgUrl = list.get(position).getPgoods_image();
        // A null or empty URL skips setUrl, so the image view keeps whatever it already showed.
        if (imgUrl != null && !imgUrl.equals("")) {
            holder.image_exchange_item.setUrl(imgUrl,false);
        }
        holder.tv_exchange_text.setText(list.get(position).getPgoods_name());
        // Points get the suffix 个 appended, so 500 points reads 500个.
        holder.tv_exchange_price.setText(list.get(position).getPgoods_points() + "个");
    }

    private class ViewHolder {
        private FrescoDraweeView image_exchange_item;
        private TextView tv_exchange_text;
        private TextView tv_exchange_price;
        private TextView tv_exchange_price_old;
    }
}
