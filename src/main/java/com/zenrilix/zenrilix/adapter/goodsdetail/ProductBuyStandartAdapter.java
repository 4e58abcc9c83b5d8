/*
 * Renders each purchase option group as a title plus a RadioGroup of its sub-options, and keeps
 * the chosen sub-option index in the Standard itself. When a radio is checked and a listener is
 * set, the index is written back through setPosition and standardChange is called, so the host can
 * react to the new choice.
 */
package com.zenrilix.zenrilix.adapter.goodsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.goods.Standard;

import java.util.List;

public class ProductBuyStandartAdapter extends CommonAdapter<Standard> {

    private StandardChangeLisenter lisenter;
    public ProductBuyStandartAdapter(Context context, List<Standard> datas) {
        super(context, datas, R.layout.item_productbuy);
    }

    public void setLisenter(StandardChangeLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void convert(ViewHolder holder, final Standard standard) {
        holder.setText(R.id.type_name,standard.getName());

        RadioGroup group = (RadioGroup) holder.getView(R.id.radiogroup);
        List<Standard> lsitdatas = standard.getStandardlist();
        // Empties the group first so that repeated binds of the same row do not stack up buttons
        // from earlier binds.
        group.removeAllViews();
        for (int i = 0; i <lsitdatas.size() ; i++) {
            final int index =i;
            Standard model = lsitdatas.get(i);
            RadioButton radio = (RadioButton) LayoutInflater.from(context).inflate(R.layout.layout_standard_radiobtn, null);
            radio.setText(model.getName());
            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        if(lisenter!=null){
                            // index is captured per button, so each listener writes its own slot
                            // number; the third button, for example, stores 2.
                            standard.setPosition(index);
                            lisenter.standardChange();
                        }
                    }
                }
            });
            group.addView(radio);
        }
        // Resets the selection, then checks the stored position; that check fires the listener
        // above, so with a listener set, standardChange also runs during binding.
        group.clearCheck();
        ((RadioButton)group.getChildAt(standard.getPosition())).setChecked(true);
    }

    /**
     *规格切换
     */
    public interface StandardChangeLisenter{
        void standardChange();
    }
}
