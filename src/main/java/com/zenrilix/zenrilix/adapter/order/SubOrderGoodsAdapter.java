/*
 * Binds one sub-order goods line into item_list_subordergoods: the goods name, the quantity, the
 * price prefixed with the yuan sign, and the image taken from the goods image URL through the
 * holder's setUrl. The constructor casts the context to BaseActivity, so the adapter must be built
 * from one.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderDetail;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class SubOrderGoodsAdapter extends CommonAdapter<SubGoodsOrderDetail> {
    private BaseActivity activity;
    private int changePosition = 0;


    private int left;
    private int right;
    private int top;

    public SubOrderGoodsAdapter(Context context, List<SubGoodsOrderDetail> datas) {
        super(context, datas, R.layout.item_list_subordergoods);
        this.activity = (BaseActivity) context;
        this.left = Tools.dip2px(context, 10);
        this.right = Tools.dip2px(context, 10);
        this.top = Tools.dip2px(context, 15);
    }


    @Override
    public void convert(ViewHolder holder, final SubGoodsOrderDetail subGoodsOrderDetail) {
        // Each setter returns the holder, so all four bindings chain from one expression per row.
        holder.setText(R.id.tv_virtual_name, subGoodsOrderDetail.getGoods_name())
                .setText(R.id.tv_buynum, subGoodsOrderDetail.getGoods_num())
                .setText(R.id.tv_price, "￥" + subGoodsOrderDetail.getGoods_price())
                .setUrl(R.id.image_virtual_order_list_item, subGoodsOrderDetail.getGoods_image_url());
    }
}
