/*
 * Shows goods categories in a grid through CommonAdapter, each cell holding the category name and
 * its image.
 */
package com.zenrilix.zenrilix.adapter.goodtype;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.goods.GoodsType;
import com.zenrilix.zenrilix.util.ScreenUtils;

import java.util.List;

public class GoodsTypeGirdAdapter extends CommonAdapter<GoodsType> {

    private int height;
    private int weidth;

    public GoodsTypeGirdAdapter(Context context, List<GoodsType> datas) {
        super(context, datas, R.layout.item_gird_goodstype);
        // Converts 100 dp to pixels once per adapter, so every cell requests its image at the same
        // square size without converting on each bind.
        height = ScreenUtils.dip2px(context,100);
        weidth =ScreenUtils.dip2px(context,100);
    }

    @Override
    public void convert(ViewHolder holder, final GoodsType goodsType) {
        holder.setText(R.id.tv_zenrilix_product_text,goodsType.getGc_name());
        holder.setUrl(R.id.iamge_zenrilix_product,goodsType.getGc_image(),weidth,height,true);
    }
}
