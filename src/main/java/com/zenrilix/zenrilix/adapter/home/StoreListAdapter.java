/*
 * Fills item_list_home_teahouse rows with a tea-house store's banner, name, feature line, address
 * and distance through CommonAdapter's convert callback.
 */
package com.zenrilix.zenrilix.adapter.home;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseStore;

import java.util.List;

public class StoreListAdapter extends CommonAdapter<TeaHouseStore> {
    public StoreListAdapter(Context context, List<TeaHouseStore> datas) {
        super(context, datas, R.layout.item_list_home_teahouse);
    }

    @Override
    public void convert(ViewHolder holder, TeaHouseStore teaHouseStore) {
        holder.setUrl(R.id.like_image, teaHouseStore.getStore_banner())
                .setText(R.id.name, teaHouseStore.getStore_name())
                .setText(R.id.feature, teaHouseStore.getArea_name() + teaHouseStore.getStore_zy())
                .setText(R.id.address, teaHouseStore.getStore_address())
                .setText(R.id.space, teaHouseStore.getDistance());
    }
}
