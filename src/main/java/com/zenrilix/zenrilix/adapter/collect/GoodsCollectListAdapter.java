/*
 * Binds each collected goods entry to one row of the goods collection list through CommonAdapter,
 * which inflates the row layout given to its constructor. Each row shows the goods image, the name
 * and the price with a yuan sign in front.
 */
package com.zenrilix.zenrilix.adapter.collect;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.collect.CollectBean;

import java.util.List;

public class GoodsCollectListAdapter extends CommonAdapter<CollectBean> {
    public GoodsCollectListAdapter(Context context, List<CollectBean> datas) {
        super(context, datas, R.layout.item_list_goodscollect);
    }

    @Override
    public void convert(ViewHolder holder, final CollectBean collectBean) {
        holder
                .setUrl(R.id.image_photo, collectBean.getGoods_image())
                .setText(R.id.tv_name,collectBean.getGoods_name())
                .setText(R.id.tv_price,"￥"+collectBean.getGoods_price());
    }
}
