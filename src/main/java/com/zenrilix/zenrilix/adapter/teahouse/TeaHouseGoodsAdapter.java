/*
 * Binds Goods to tea house goods rows showing an image sized to 90dp square, the name, jingle,
 * price and a struck-through market price. A validity line is added for virtual goods, or for
 * goods with an indate.
 */
package com.zenrilix.zenrilix.adapter.teahouse;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.goods.Goods;
import com.zenrilix.zenrilix.util.ScreenUtils;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class TeaHouseGoodsAdapter extends CommonAdapter<Goods> {
    private int weidth;
    private int height;

    public TeaHouseGoodsAdapter(Context context, List<Goods> datas) {
        super(context, datas, R.layout.item_list_teahouse_goods);
        // Both sizes are converted from dp once in the constructor and reused for every row.
        weidth = ScreenUtils.dip2px(context, 90);
        height = ScreenUtils.dip2px(context, 90);
    }

    @Override
    public void convert(ViewHolder holder, Goods goods) {
        holder.setUrl(R.id.like_image, goods.getGoods_image(),weidth,height,true)
                .setText(R.id.name, goods.getGoods_name())
                .setText(R.id.feature, goods.getGoods_jingle())
                .setText(R.id.price, goods.getGoods_price())
                .setText(R.id.oldprice, goods.getGoods_marketprice());
        TextView textView = holder.getView(R.id.oldprice);
        // setFlags replaces all of the paint's flags with strike-through alone, rather than adding
        // it to the existing ones.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The line shows when is_virtual is "1" or virtual_indate is non-empty; otherwise it is
        // set to empty, so every bind writes this view.
        if("1".equals(goods.getIs_virtual())||!Tools.isEmpty(goods.getVirtual_indate())){
            holder.setText(R.id.validity_date, "有效期：" + goods.getVirtual_indate());
        }else{
            holder.setText(R.id.validity_date, "");
        }
    }
}
