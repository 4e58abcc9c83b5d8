/*
 * Renders product reviews, each row showing the reviewer, the date, the text, a star rating parsed
 * from the score string and a grid of review photos. The grid is filled by the inner PhotoAdapter
 * from the small image list. Tapping a photo opens PictureScanActivity with the big image list and
 * the tapped position. That position therefore indexes into the big list as well.
 */
package com.zenrilix.zenrilix.adapter.teahouse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.frame.common.PictureScanActivity;
import com.zenrilix.zenrilix.myview.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TeaGoodsCommentsAdapter extends CommonAdapter<GoodsComment> {
    public TeaGoodsCommentsAdapter(Context context, List<GoodsComment> datas) {
        super(context, datas, R.layout.item_list_comment);
    }

    @Override
    public void convert(ViewHolder holder, final GoodsComment goodsComment) {

        String score = goodsComment.getGeval_scores();
        // The rating falls back to 0 when the score is null or not a number; for example, "4.5"
        // gives 4.5 stars and "abc" gives 0.
        float myStar = 0;
        try {
            myStar = Float.parseFloat(score);
        } catch (Exception e) {
        }
        holder.setText(R.id.tv_user, goodsComment.getGeval_frommembername())
                .setText(R.id.tv_conment_date, goodsComment.getGeval_addtime())
                .setText(R.id.tv_conment, goodsComment.getGeval_content());


        MyGridView girdview = holder.getView(R.id.girdview);
        final List<String> small = goodsComment.getSmall();
        // The grid is hidden for a null or empty photo list and shown otherwise, and both branches
        // set visibility so each row matches its own list.
        if (small == null || small.size() == 0) {
            girdview.setVisibility(View.GONE);
        } else {
            girdview.setVisibility(View.VISIBLE);
            girdview.setAdapter(new PhotoAdapter(context, small));
            girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, PictureScanActivity.class);
                    // The cast requires getBigs to return an ArrayList, since
                    // putStringArrayListExtra accepts only that type; any other List type throws
                    // ClassCastException here.
                    intent.putStringArrayListExtra("images", (ArrayList<String>) goodsComment.getBigs());
                    intent.putExtra("PAGE", position);
                    context.startActivity(intent);
                }
            });
        }


        RatingBar myBar = holder.getView(R.id.ratingBar_valuation);
        myBar.setRating(myStar);
    }

    /**
     * Grid adapter over one review's photo URLs, loading each into the cell image through
     * ViewHolder.setUrl.
     */
    public class PhotoAdapter extends CommonAdapter<String> {
        public PhotoAdapter(Context context, List<String> datas) {
            super(context, datas, R.layout.irem_gird_commentphoto);
        }

        @Override
        public void convert(ViewHolder holder, String adInfo) {
            holder.setUrl(R.id.iamge_zenrilix_product, adInfo, false);
        }
    }
}
