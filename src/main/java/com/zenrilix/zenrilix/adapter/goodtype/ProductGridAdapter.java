/*
 * Feeds a grid of products from a list of MyProductGoodsList entries, using a BaseAdapter with
 * convertView reuse. Each cell shows the name, the price and the image. The private ViewHolder is
 * stored in the cell's tag so a reused cell skips the view lookups. addAll and replaceAll change
 * the list handed to the constructor and then refresh the grid.
 */
package com.zenrilix.zenrilix.adapter.goodtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter {

    private List<MyProductGoodsList> list;
    private Context context;
    /**
     * Passed as the image size on every bind; no method here changes either field, so both stay 0.
     */
    private int height =0;
    private int weitht =0;

    public ProductGridAdapter(Context context , List<MyProductGoodsList> list) {
        this.context = context;
        this.list = list;
    }


    public List<MyProductGoodsList> getList() {
        return list;
    }

    public void addAll(List<MyProductGoodsList> elem) {
        list.addAll(elem);
        notifyDataSetChanged();
    }

    /**
     * Clears, then copies, so passing the adapter's own list leaves it empty.
     */
    public void replaceAll(List<MyProductGoodsList> elem) {
        list.clear();
        list.addAll(elem);
        notifyDataSetChanged();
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
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh cell is inflated and its views are looked up once; a reused cell gets them back
        // from its tag.
        if (convertView == null) {
            viewHolder =new ViewHolder();
            LayoutInflater inflater =LayoutInflater.from(context);
            convertView =inflater.inflate(R.layout.item_gird_product, null);
            viewHolder.iamge_zenrilix_product = (FrescoDraweeView) convertView.findViewById(R.id.iamge_zenrilix_product);
            viewHolder.tv_chaunchi_product_text = (TextView) convertView.findViewById(R.id.tv_zenrilix_product_text);
            viewHolder.tv_zenrilix_product_price =(TextView)convertView.findViewById(R.id.tv_zenrilix_product_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder =(ViewHolder) convertView.getTag();
        }

        viewHolder.tv_chaunchi_product_text.setText(list.get(position).getGoods_name());
        // Concatenating with an empty string turns the price into text before it reaches setText.
        viewHolder.tv_zenrilix_product_price.setText(""+ list.get(position).getGoods_price());
        String imgUrl =list.get(position).getGoods_image_url();
        // A null or empty URL skips the image load.
        if(imgUrl!=null&&!imgUrl.equals("")){
            viewHolder.iamge_zenrilix_product.setUrl(imgUrl,weitht,height,false);
        }
        return convertView;
    }


    private class ViewHolder{
        public FrescoDraweeView iamge_zenrilix_product;
        public TextView tv_chaunchi_product_text,tv_zenrilix_product_price;
    }
}
