/*
 * Shows banner ads in a grid through CommonAdapter, each cell showing only the ad's image, loaded
 * into iamge_zenrilix_product with false passed to setUrl.
 */
package com.zenrilix.zenrilix.adapter.goodtype;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.home.ADInfo;

import java.util.List;

public class TypeBannerAdapter extends CommonAdapter<ADInfo> {

    public TypeBannerAdapter(Context context, List<ADInfo> datas) {
        super(context, datas, R.layout.item_gird_typebanner);
    }

    @Override
    public void convert(ViewHolder holder, final ADInfo adInfo) {
        holder.setUrl(R.id.iamge_zenrilix_product,adInfo.getImage(),false);
    }
}
