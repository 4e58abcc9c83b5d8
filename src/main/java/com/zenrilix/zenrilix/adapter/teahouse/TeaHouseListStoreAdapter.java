/*
 * Lists tea house stores, each row showing the name, comment count, address and distance above a
 * nested list of that store's goods. Tapping the store block or the more link opens
 * TeaHouseActivity for the store id. Tapping a nested goods row opens TeaHouseGoodsDeatilActivity
 * for that goods id. Each bind builds a new TeaHouseGoodsAdapter over the store's own goods list,
 * and the click handler reads from that same list.
 */
package com.zenrilix.zenrilix.adapter.teahouse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;
import com.zenrilix.zenrilix.frame.teahouse.teahousedetail.TeaHouseActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.myview.MyListView;

import java.util.List;

public class TeaHouseListStoreAdapter extends CommonAdapter<TeaHouseStore> {


    public TeaHouseListStoreAdapter(Context context, List<TeaHouseStore> datas) {
        super(context, datas, R.layout.item_list_teahouseliststore);
    }

    @Override
    public void convert(ViewHolder holder, final TeaHouseStore teaHouseStore) {

        // The comment count is shown with a fixed suffix appended, and the distance is shown
        // exactly as the store supplies it.
        holder.setText(R.id.tv_storename, teaHouseStore.getStore_name())
                .setText(R.id.tv_comment, teaHouseStore.getComments() + "人评价")
                .setText(R.id.tv_address, teaHouseStore.getStore_address())
                .setText(R.id.tv_distance, teaHouseStore.getDistance());


        final TextView tv_more = holder.getView(R.id.tv_more);
        RelativeLayout relay_store = holder.getView(R.id.relay_store);
        // The store block and the more link start the same activity with the same store_id extra.
        relay_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeaHouseActivity.class);
                intent.putExtra("store_id", teaHouseStore.getStore_id());
                context.startActivity(intent);
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeaHouseActivity.class);
                intent.putExtra("store_id", teaHouseStore.getStore_id());
                context.startActivity(intent);
            }
        });

        // 设置商品列表
        MyListView listview = holder.getView(R.id.listview);
        // A fresh adapter on every bind ties the nested list to this store's goods rather than to
        // those of a previously bound store.
        TeaHouseGoodsAdapter adapter = new TeaHouseGoodsAdapter(context,teaHouseStore.getGoods());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, TeaHouseGoodsDeatilActivity.class);
                // The position is looked up in getGoods() again, the list the nested adapter draws
                // from, so the tapped row and the goods id match.
                intent.putExtra("goods_id", teaHouseStore.getGoods().get(position).getGoods_id());
                context.startActivity(intent);
            }
        });
    }
}
