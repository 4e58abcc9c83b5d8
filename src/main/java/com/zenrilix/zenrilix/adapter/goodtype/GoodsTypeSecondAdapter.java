/*
 * Binds second-level goods categories as a list in which one row, held by index in cuurrentType,
 * is drawn as selected. updateView moves the selection and redraws, and the first row starts out
 * selected.
 */
package com.zenrilix.zenrilix.adapter.goodtype;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.goods.GoodsType;

import java.util.List;

public class GoodsTypeSecondAdapter extends CommonAdapter<GoodsType> {

    private int cuurrentType =0;
    public GoodsTypeSecondAdapter(Context context, List<GoodsType> datas) {
        super(context, datas, R.layout.item_list_typesecond);
    }

    @Override
    public void convert(ViewHolder holder, final GoodsType goodsType) {
        LinearLayout llay_bg = (LinearLayout) holder.getView(R.id.llay_bg);
        TextView title = (TextView) holder.getView(R.id.title);
        holder.setText(R.id.title,goodsType.getGc_name());

        // Other rows use the shape_typesecond_cf5 background with c333333 text; the selected row
        // uses cf7f7f7 with ccc0000 text.
        if(cuurrentType !=holder.getmPosition()){
            llay_bg.setBackgroundResource(R.drawable.shape_typesecond_cf5);
            title.setTextColor(context.getResources().getColor(R.color.c333333));
        }else{
            llay_bg.setBackgroundResource(R.color.cf7f7f7);
            title.setTextColor(context.getResources().getColor(R.color.ccc0000));
        }
    }

    /**
     *切换当前选中项并刷新
     */
    public void updateView(int itemIndex) {
        // Skips the full redraw when the index is unchanged; calling updateView(2) twice redraws
        // only once.
        if(cuurrentType!=itemIndex){
            cuurrentType =itemIndex;
            notifyDataSetChanged();
        }
    }
}
