/*
 * Goods-comment view contract: adds paged comment delivery to the base view, plus the tag the
 * presenter gives its model.
 */
package com.zenrilix.zenrilix.frame.goods.goodscomment;

import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IGoodsCommentView extends IBaseView {
    String tag = "GoodsCommentActivity";

    void loadComments(int offset, List<GoodsComment> commentsList);
}
