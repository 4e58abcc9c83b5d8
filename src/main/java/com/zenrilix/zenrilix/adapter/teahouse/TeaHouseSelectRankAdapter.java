/*
 * Binds each SelectRankBean to a list row by putting its title in the tv_sort text view; nothing
 * else is bound and no click handling lives in this adapter.
 */
package com.zenrilix.zenrilix.adapter.teahouse;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.TeaHouse.SelectRankBean;

import java.util.List;

public class TeaHouseSelectRankAdapter extends CommonAdapter<SelectRankBean> {
    public TeaHouseSelectRankAdapter(Context context, List<SelectRankBean> datas) {
        super(context, datas, R.layout.item_list_popselectrank);
    }

    @Override
    public void convert(ViewHolder holder, SelectRankBean s) {
        holder.setText(R.id.tv_sort, s.getTitle());
    }
}
