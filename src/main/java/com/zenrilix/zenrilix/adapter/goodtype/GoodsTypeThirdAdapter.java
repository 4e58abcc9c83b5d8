/*
 * Binds third-level goods categories to a plain list through CommonAdapter, each row showing only
 * the category name in its title view.
 */
package com.zenrilix.zenrilix.adapter.goodtype;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.goods.GoodsType;

import java.util.List;

public class GoodsTypeThirdAdapter extends CommonAdapter<GoodsType> {

    public GoodsTypeThirdAdapter(Context context, List<GoodsType> datas) {
        super(context, datas, R.layout.item_list_typethird);
    }

    @Override
    public void convert(ViewHolder holder, final GoodsType goodsType) {
        holder.setText(R.id.title,goodsType.getGc_name());
    }
}
