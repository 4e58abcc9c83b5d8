/*
 * Binds each FootGoodsBean into an item_gird_footgoods cell through CommonAdapter, setting only
 * its goods image, the same binding FootGoodsAdapter does on the other base.
 */
package com.zenrilix.zenrilix.adapter.membercenter;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.goods.FootGoodsBean;

import java.util.List;

public class GootGoodsAdapterTwo extends CommonAdapter<FootGoodsBean> {

    public GootGoodsAdapterTwo(Context context, List<FootGoodsBean> datas) {
        super(context, datas, R.layout.item_gird_footgoods);
    }

    @Override
    public void convert(ViewHolder holder, FootGoodsBean pointGoodsBean) {
        // setUrl gets only the view id and URL, without the size and flag arguments
        // HotSellGoodsAdapter passes.
        holder.setUrl(R.id.image_footgoods, pointGoodsBean.getGoods_image());
    }
}
