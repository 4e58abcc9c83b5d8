/*
 * What OrderCommentActivity gives OrderCommentPresenter: the login key, the order number, the
 * goods being rated, the score and the trimmed text, plus a success callback.
 */
package com.zenrilix.zenrilix.frame.order.ordercomment;

import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface IOrderCommentView extends IBaseView {
    String tag = "OrderCommentActivity";

    String getMyKey();

    String getOrderSn();

    OrderGoods getOrderGoods();

    int getScore();

    String getComment();

    void commentSuccess();
}
