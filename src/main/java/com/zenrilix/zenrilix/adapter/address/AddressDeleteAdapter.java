/*
 * Binds a list of Boolean flags to check boxes in item_list_addressedit. Toggling a box writes the
 * new value back into the list at the holder's position, redraws, and calls an optional
 * CheckChangeLisenter.
 */
package com.zenrilix.zenrilix.adapter.address;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;

import java.util.List;

public class AddressDeleteAdapter extends CommonAdapter<Boolean>{
    private CheckChangeLisenter lisenter;
    public AddressDeleteAdapter(Context mContext, List<Boolean> datas) {
        super(mContext, datas, R.layout.item_list_addressedit);
    }

    @Override
    public void convert(final ViewHolder holder, Boolean isChenked) {
        CheckBox chekbox = holder.getView(R.id.chekbox);
        chekbox.setChecked(isChenked);
        chekbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Storing the value keeps the box's state when rows are rebound, and the listener
                // is told only after the list is updated.
                datas.set(holder.getmPosition(),isChecked);
                notifyDataSetChanged();
                if(lisenter != null){
                    lisenter.change();
                }
            }
        });
    }
    public void setLisenter(CheckChangeLisenter lisenter){
        this.lisenter = lisenter;
    }
    public interface CheckChangeLisenter{
        void change();
    }

}
