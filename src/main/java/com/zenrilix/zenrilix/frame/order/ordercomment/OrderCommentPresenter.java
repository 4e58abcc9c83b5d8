/*
 * Checks a goods review and submits it. submitComment reads the goods, score and text from the
 * view and returns silently if the goods are missing. It shows a toast for a score below 1 or
 * empty text, and needs a login key before it shows the dialog and calls the model. The goods'
 * Is_Virtual value picks the endpoint, and the model's outcome becomes commentSuccess, a toast or
 * errorKey.
 */
package com.zenrilix.zenrilix.frame.order.ordercomment;

import android.view.View;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

public class OrderCommentPresenter {
    private IOrderCommentView orderCommentView;
    private IOrderCommentModel orderCommentModel;

    public OrderCommentPresenter(IOrderCommentView orderCommentView) {
        this.orderCommentView = orderCommentView;
        orderCommentModel = new OrderCommentModel(IOrderCommentView.tag);
    }

    public void submitComment() {
        OrderGoods orderGoods = orderCommentView.getOrderGoods();
        int score = orderCommentView.getScore();
        String comment = orderCommentView.getComment();
        // With no goods there is nothing to review, so the call ends with no feedback.
        if (orderGoods == null) {
            return;
        }
        // The score is checked before the text; for example, score 0 with empty text shows only
        // the rating toast.
        if (score < 1) {
            orderCommentView.goToast("请为商品评分");
        } else if (Tools.isEmpty(comment)) {
            orderCommentView.goToast("请输入评价内容");
        } else {
            // An empty key ends the call with no toast and no dialog.
            String key = orderCommentView.getMyKey();
            if (Tools.isEmpty(key)) {
                return;
            }
            orderCommentView.setLoadingVisibility(View.VISIBLE, 10000);
            orderCommentModel.submitComment(key, orderCommentView.getOrderSn(), orderGoods.getGoods_id(), score, comment,
                    "1".equals(orderGoods.getIs_Virtual()), new ResponseLisener<EmptyBean>() {
                        @Override
                        public void success(EmptyBean model) {
                            orderCommentView.setLoadingVisibility(View.INVISIBLE, 10000);
                            orderCommentView.commentSuccess();
                        }

                        @Override
                        public void failure(String code, String message) {
                            orderCommentView.setLoadingVisibility(View.INVISIBLE, 10000);
                            // An empty server message falls back to the generic review-failed
                            // toast.
                            if (Tools.isEmpty(message)) {
                                orderCommentView.goToast("评价失败");
                            } else {
                                orderCommentView.goToast(message);
                            }
                        }

                        @Override
                        public void errorKey() {
                            orderCommentView.errorKey();
                        }
                    });
        }
    }
}
