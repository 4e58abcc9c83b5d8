/*
 * Lists collected stores in a RecyclerView, fills each row from a CollectBean and wires up the
 * row's click targets. A tap on the whole row, or on the store name, opens TeaHouseActivity with
 * the entry's fav_id as store_id. A whole-row tap first reports the position to the optional
 * OnItemLisenter. The phone text dials through the hosting BaseActivity, and the delete text asks
 * the listener to cancel the collection. The row position travels from onBindViewHolder to onClick
 * through the item view's tag.
 */
package com.zenrilix.zenrilix.adapter.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousedetail.TeaHouseActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;

import java.util.List;

/**
 * Description : 收藏 店铺列表化
 */

public class StoreCollectAdapter extends RecyclerView.Adapter<StoreCollectAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Used to inflate rows and start activities; a tap on tv_telphone casts it to BaseActivity, so
     * it must be one for dialing.
     */
    private Context context;
    /**
     * The same list object the caller passed in; replaceAll and addAll change it in place, so the
     * caller sees those changes too.
     */
    private List<CollectBean> datas;
    /**
     * Optional; when it is null, row taps still open the store and delete taps do nothing.
     */
    private OnItemLisenter lisenter;

    public StoreCollectAdapter(Context context, List<CollectBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<CollectBean> getDatas() {
        return datas;
    }

    public void setLisenter(OnItemLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * Clears the backing list, copies elem in and redraws every row; elem must not be the backing
     * list itself, since clear would empty it before the copy.
     */
    public void replaceAll(List<CollectBean> elem) {
        datas.clear();
        datas.addAll(elem);
        notifyDataSetChanged();
    }

    public void addAll(List<CollectBean> elem) {
        datas.addAll(elem);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_collectstore,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The adapter itself handles whole-row taps and reads the row's position from the tag set
        // at bind time.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Stores the position as an Integer so onClick can cast the tag back and find the entry
        // again.
        holder.itemView.setTag(position);
        final CollectBean collectBean = datas.get(position);
        holder.tv_storename.setText(collectBean.getStore_name());
        holder.tv_address.setText("地址："+collectBean.getAddress());
        holder.tv_renqi.setText("人气："+collectBean.getRenqi());
        holder.tv_number.setText(collectBean.getGoodscount());
        holder.tv_collecttime.setText("收藏时间："+collectBean.getFav_time());
        holder.image_photo.setUrl(collectBean.getStore_avatar());
        holder.tv_storename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeaHouseActivity.class);
                intent.putExtra("store_id",collectBean.getFav_id());
                context.startActivity(intent);
            }
        });

        holder.tv_telphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the adapter was built with a context that is not a
                // BaseActivity.
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.callPhone(collectBean.getStore_phone());
            }
        });

        //取消收藏
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if((lisenter!=null)){
                    // Passes the position captured at this bind, together with the entry's fav_id
                    // as the store id.
                    lisenter.itemClose(position,collectBean.getFav_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if((lisenter!=null)){
            // The listener is told first; the store page then opens whether or not a listener is
            // set.
            lisenter.itemClick(v,((Integer)v.getTag()).intValue());
        }
        Intent intent = new Intent(context, TeaHouseActivity.class);
        // Looks the entry up by the tagged position, so the tag must still index into datas.
        intent.putExtra("store_id",datas.get(((Integer)v.getTag()).intValue()).getFav_id());
        context.startActivity(intent);
    }


    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_storename,tv_telphone,tv_address,tv_renqi,tv_number,tv_collecttime,tv_delete;
        FrescoDraweeView image_photo;
        public MyViewHolder(View view){
            super(view);
            tv_storename = (TextView)view.findViewById(R.id.tv_storename);
            tv_telphone = (TextView)view.findViewById(R.id.tv_telphone);
            tv_address = (TextView)view.findViewById(R.id.tv_address);
            tv_renqi = (TextView)view.findViewById(R.id.tv_renqi);
            tv_number = (TextView)view.findViewById(R.id.tv_number);
            tv_collecttime = (TextView)view.findViewById(R.id.tv_collecttime);
            tv_delete = (TextView)view.findViewById(R.id.tv_delete);
            image_photo = (FrescoDraweeView)view.findViewById(R.id.image_photo);

        }
    }

    /**
     *点击回调接口
     */
    public interface OnItemLisenter{
        /**
         * Called on a whole-row tap, before the store page opens.
         */
        public void itemClick(View view, int position);
        /**
         * Called on a delete tap with the bound position and the entry's fav_id.
         */
        public void itemClose(int position,String storeId);
    }
}
