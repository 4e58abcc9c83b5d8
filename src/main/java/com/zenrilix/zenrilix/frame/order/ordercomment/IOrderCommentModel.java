/*
 * Contract for sending one goods review; OrderCommentModel implements it and reports the result
 * through the ResponseLisener callbacks.
 */
package com.zenrilix.zenrilix.frame.order.ordercomment;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IOrderCommentModel {
    /**
     * 提交商品评价，isVirtual为true时评价虚拟订单商品
     */
    void submitComment(String key, String orderSn, String goodsId, int score, String comment, boolean isVirtual,
                       ResponseLisener<EmptyBean> lisenter);
}
