/*
 * Binds a list of order goods to rows of an order list layout, showing each item's quantity, name,
 * price and image. getView reuses a row's ViewHolder through the view tag. findID fills the holder
 * once per inflated row, and init rewrites the text every time a row is shown. Images load through
 * one Volley ImageLoader built over the shared request queue and a BitmapCache, and only when the
 * item's image URL is non-empty.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cc.frame.CCActivity;
import com.cc.frame.ProductActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.orderclass.MyOrderExtendOrderGoods;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

public class OrderListItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing data read directly by getCount, getItem and getView, so changes to it appear only
     * after the adapter is notified.
     */
    private List<MyOrderExtendOrderGoods> list;
    private ImageLoader imageLoader;
    private RequestQueue mRequestQueue;

    public OrderListItemAdapter(Context context, List<MyOrderExtendOrderGoods> list, RequestQueue mRequestQueue) {
        this.context = context;
        this.list = list;
        this.mRequestQueue = mRequestQueue;
        // Built once here so every row shares the same loader and its bitmap cache instead of
        // creating one per bind.
        imageLoader=new ImageLoader(mRequestQueue,new BitmapCache());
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
        // The row position doubles as the id, so an id stays tied to an item only while the list
        // keeps its order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no row to recycle: inflate one, look up its child
        // views once and keep them in the tag so later reuse skips findViewById.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_list_item, null);
            findID(convertView, vh);
            convertView.setTag(vh);
        }
        else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, fresh or recycled, so a reused row always shows the data at its
        // current position rather than its previous one.
        init(position, vh);
        String imgUrl=list.get(position).getGoods_image_url();
        // A null or empty URL leaves the image view untouched, so on a recycled row it keeps
        // whatever it showed before.
        if (imgUrl!=null&&!imgUrl.equals("")){
            vh.image_my_order_list_item.setImageUrl(imgUrl,imageLoader);
        }
        return convertView;
    }

    /**
     * 绑定ID
     *
     * @param convertView
     * @param vh
     */
    private void findID(View convertView, ViewHolder vh) {
        vh.tv_my_order_number_item = (TextView) convertView.findViewById(R.id.tv_my_order_number_item);
        vh.tv_my_order_text = (TextView) convertView.findViewById(R.id.tv_my_order_text);
        vh.tv_my_order_one_price = (TextView) convertView.findViewById(R.id.tv_my_order_one_price);
        vh.image_my_order_list_item= (NetworkImageView) convertView.findViewById(R.id.image_my_order_list_item);
        vh.lay_order_list_item= (LinearLayout) convertView.findViewById(R.id.lay_order_list_item);
    }

    /**
     * 初始化数据
     *
     * @param position
     * @param vh
     */
    private void init(int position, ViewHolder vh) {
        // The same list entry is looked up once per field; all three text views are filled from
        // the item at this position.
        vh.tv_my_order_number_item.setText(list.get(position).getGoods_num());
        vh.tv_my_order_text.setText(list.get(position).getGoods_name());
        vh.tv_my_order_one_price.setText(list.get(position).getGoods_price());
    }

    private void myclick(final int position, final ViewHolder vh) {
        vh.lay_order_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("dxx",list.get(position).getGoods_id());
                CCActivity.details_id = list.get(position).getGoods_id();
                Intent intent = new Intent(context, ProductActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the child views of one inflated row; created once per row and stored as its tag.
     */
    private class ViewHolder {
        public TextView tv_my_order_number_item;
        public TextView tv_my_order_text;
        public TextView tv_my_order_one_price;
        public NetworkImageView image_my_order_list_item;
        private LinearLayout lay_order_list_item;
    }
}
