/*
 * Binds hot-selling goods into item_list_hotsell rows through CommonAdapter, whose convert
 * callback receives one HotSellGoods and a view holder with chainable setters.
 */
package com.zenrilix.zenrilix.adapter.home;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.home.HotSellGoods;
import com.zenrilix.zenrilix.util.ScreenUtils;

import java.util.List;

public class HotSellGoodsAdapter extends CommonAdapter<HotSellGoods> {

    private int weidth;
    private int heigth;

    public HotSellGoodsAdapter(Context context, List<HotSellGoods> datas) {
        super(context, datas, R.layout.item_list_hotsell);
        // The 80 dp image size is converted to pixels once here, so every row reuses the same
        // width and height instead of converting per bind.
        weidth = ScreenUtils.dip2px(context, 80);
        heigth = ScreenUtils.dip2px(context, 80);
    }

    @Override
    public void convert(ViewHolder holder, HotSellGoods hotSellGoods) {
        holder.setUrl(R.id.image_virtual_order_list_item,hotSellGoods.getGoods_image(),weidth,heigth,true)
                .setText(R.id.tv_virtual_name,hotSellGoods.getGoods_name())
                .setText(R.id.tv_price,"￥"+hotSellGoods.getGoods_price())
                .setText(R.id.tv_number, hotSellGoods.getGoods_salenum());
    }


}
