/*
 * Binds a list of products to grid cells showing name, price and a network image. getView inflates
 * a cell only when no recycled view is given, keeps its child views in a ViewHolder tag, and
 * rebinds the text on every call. Images load through one Volley ImageLoader shared by all cells
 * and backed by a BitmapCache, and only for non-empty URLs.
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
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter {
    private Context context;
    private List<MyProductGoodsList> list;
    private ImageLoader imageLoader;
    private RequestQueue mRequestQueue;

    public ProductGridAdapter(Context context, List<MyProductGoodsList> list, RequestQueue mRequestQueue) {
        this.context = context;
        this.list = list;
        this.mRequestQueue = mRequestQueue;
        // Built once so all cells share one loader and its cache.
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
        // Position doubles as the id, so ids follow the list's current order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflate and look up views only for a new cell; recycled cells reuse the holder from
        // their tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_zenrilix_product_grid, null);
            vh.iamge_zenrilix_product = (NetworkImageView) convertView.findViewById(R.id.iamge_zenrilix_product);
            vh.tv_chaunchi_product_text = (TextView) convertView.findViewById(R.id.tv_zenrilix_product_text);
            vh.tv_zenrilix_product_price = (TextView) convertView.findViewById(R.id.tv_zenrilix_product_price);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_chaunchi_product_text.setText(list.get(position).getGoods_name());
        // Concatenating with "" turns the price into a String whatever its type, so setText never
        // reads it as a resource id.
        vh.tv_zenrilix_product_price.setText(""+list.get(position).getGoods_price());
        String imgUrl = list.get(position).getGoods_image_url();
        // A null or empty URL skips loading, so a recycled cell keeps its previous image.
        if (imgUrl != null && !imgUrl.equals("")) {
            vh.iamge_zenrilix_product.setImageUrl(imgUrl, imageLoader);
        }
        return convertView;
    }

    /**
     * Holds one cell's child views, created once per inflated cell.
     */
    private class ViewHolder {
        public NetworkImageView iamge_zenrilix_product;
        public TextView tv_chaunchi_product_text;
        public TextView tv_zenrilix_product_price;

    }
}
