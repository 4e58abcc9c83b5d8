/*
 * Shows only the goods image of each FootGoodsBean in an item_gird_footgoods cell, built on
 * RCCommonAdapter and RCViewHolder.
 */
package com.zenrilix.zenrilix.adapter.membercenter;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.RCCommonAdapter;
import com.zenrilix.zenrilix.adapter.base.RCViewHolder;
import com.zenrilix.zenrilix.bean.goods.FootGoodsBean;

import java.util.List;

public class FootGoodsAdapter extends RCCommonAdapter<FootGoodsBean> {
    public FootGoodsAdapter(Context context, List<FootGoodsBean> datas) {
        // RCCommonAdapter takes the layout id before the data list, the reverse of the argument
        // order CommonAdapter uses.
        super(context, R.layout.item_gird_footgoods, datas);
    }

    @Override
    public void convert(RCViewHolder holder, FootGoodsBean pointGoodsBean) {
            holder.setUrl(R.id.image_footgoods, pointGoodsBean.getGoods_image());
    }
}
