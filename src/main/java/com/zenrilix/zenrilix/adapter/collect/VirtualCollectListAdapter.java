/*
 * Binds each collected virtual-goods entry to a row through CommonAdapter. Each row shows the
 * image, the name, the goods_jingle text, the current and market prices with a yuan sign, and the
 * validity date with a label.
 */
package com.zenrilix.zenrilix.adapter.collect;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.collect.CollectBean;

import java.util.List;

public class VirtualCollectListAdapter extends CommonAdapter<CollectBean> {

    public VirtualCollectListAdapter(Context context, List<CollectBean> datas) {
        super(context, datas, R.layout.item_list_virtualcollect);
    }

    @Override
    public void convert(ViewHolder holder, final CollectBean collectBean) {
        holder
                .setUrl(R.id.image_photo, collectBean.getGoods_image())
                .setText(R.id.tv_name,collectBean.getGoods_name())
                .setText(R.id.tv_feture,collectBean.getGoods_jingle())
                .setText(R.id.tv_price,"￥"+collectBean.getGoods_price())
                .setText(R.id.tv_oleprice,"￥"+collectBean.getGoods_marketprice())
                .setText(R.id.tv_validate,"有效期："+collectBean.getVirtual_indate());

        // Applies the strike-through on every bind, so the market price is drawn crossed out
        // whichever entry the row shows.
        TextView tv_oleprice = (TextView)holder.getView(R.id.tv_oleprice);
        tv_oleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
