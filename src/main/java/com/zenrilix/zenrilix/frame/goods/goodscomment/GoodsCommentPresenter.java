/*
 * Fetches one page of a goods item's comments through the goods-detail model and passes it to the
 * view. It shows the loading state before the request and hides it after success, failure and
 * login-key error alike, so a pending refresh is always ended.
 */
package com.zenrilix.zenrilix.frame.goods.goodscomment;

import android.view.View;

import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.ITeaGoodsDeatilModel;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaGoodsDetailModel;
import com.zenrilix.zenrilix.util.Tools;

public class GoodsCommentPresenter {
    /**
     * Built in the field initializer with the view interface's tag, before the constructor body
     * runs.
     */
    private ITeaGoodsDeatilModel goodsDetailModel = new TeaGoodsDetailModel(IGoodsCommentView.tag);
    private IGoodsCommentView goodsCommentView;

    public GoodsCommentPresenter(IGoodsCommentView goodsCommentView) {
        this.goodsCommentView = goodsCommentView;
    }

    public void getAllComments(final int offset, String goodsId) {
        if (!Tools.isEmpty(goodsId)) {
            // At most 6 comments per request; the activity advances the offset by its adapter
            // count, not by this limit.
            final int limit = 6;
            goodsCommentView.setLoadingVisibility(View.VISIBLE, 22000);
            goodsDetailModel.getComments(goodsId, offset, limit, new ResponseLisener<GoodsComment>() {
                @Override
                public void success(GoodsComment model) {
                    // offset is captured as final so the callback can tell the view whether to
                    // replace or append; a null model skips loading but the indicator is still
                    // hidden.
                    if (model != null) {
                        goodsCommentView.loadComments(offset, model.getDatas());
                    }
                    goodsCommentView.setLoadingVisibility(View.INVISIBLE, 22000);
                }

                @Override
                public void failure(String code, String msg) {
                    goodsCommentView.setLoadingVisibility(View.INVISIBLE, 22000);
                }

                @Override
                public void errorKey() {
                    goodsCommentView.setLoadingVisibility(View.INVISIBLE, 22000);
                }
            });
        }
    }
}
