/*
 * Binds Address records to item_list_address rows that show the name, the phone, and the area info
 * joined to the street address, with a check box for the default flag. Taps on the update, delete
 * and check-layout views go to an optional AddressEditLisenter. The check-layout tap also moves
 * the default flag within the list itself and redraws. currentPosition carries the row last bound
 * as default from convert into that tap handler.
 */
package com.zenrilix.zenrilix.adapter.address;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.address.Address;

import java.util.List;

public class AddressAdapter extends CommonAdapter<Address>{
    /**
     * Stays -1 until a row whose is_default is "1" is bound; later binds overwrite it, and nothing
     * here sets it back to -1.
     */
    private  int currentPosition = -1;
    private AddressEditLisenter lisenter;

    public AddressAdapter(Context mContext, List<Address> datas) {
        super(mContext, datas, R.layout.item_list_address);
    }

    @Override
    public void convert(final ViewHolder holder, final Address address) {
        holder.setText(R.id.tv_address_item_user,address.getTrue_name())
                .setText(R.id.tv_address_item_phone_number,address.getMob_phone())
                .setText(R.id.tv_address_item_address,address.getArea_info()+address.getAddress());

        final CheckBox check_box = holder.getView(R.id.check_box);
        TextView tv_delete = holder.getView(R.id.tv_delete);;
        TextView tv_update = holder.getView(R.id.tv_update);;
        RelativeLayout layout_check = holder.getView(R.id.layout_check);;
        /**
         * 单选按钮设置是否选中
         */
        if("1".equals(address.getIs_default())){
            check_box.setChecked(true);
            currentPosition = holder.getmPosition();
        }else{
            check_box.setChecked(false);
        }
        /**
         * 对修改 和删除按钮设置点击事件
         */
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lisenter!=null){
                    // The position is read from the holder at click time, not captured when the
                    // row was bound.
                    lisenter.toEdit(holder.getmPosition(),address);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lisenter!=null){
                    lisenter.delete(holder.getmPosition(),address.getAddress_id());
                }
            }
        });
        /**
         * 设置默认地址
         * 单击事件设置在Layout上
         */
        layout_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lisenter!=null){
                    lisenter.setDefaultAdd(holder.getmPosition(),address.getAddress_id());
                }
                // Example: the default is row 2 and the user taps row 0, so row 2 becomes "0" and
                // this address becomes "1"; the redraw rebinds row 0 as default and moves
                // currentPosition to 0. The listener runs first, and this local change happens
                // whether or not a listener is set.
                if(currentPosition != -1 ) {
                    datas.get(currentPosition).setIs_default("0");
                }
                address.setIs_default("1");
                notifyDataSetChanged();
            }
        });
    }
    public void setLisenter(AddressEditLisenter lisenter){
        this.lisenter = lisenter;
    }
    public interface AddressEditLisenter{
        void delete(int position,String address_id);
        void setDefaultAdd(int position,String address_id);
        void toEdit(int position,Address address);
    }

}
