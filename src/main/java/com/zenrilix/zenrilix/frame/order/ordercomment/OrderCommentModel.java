/*
 * Builds the review request and hands it to RequestModel tagged with the view's tag. The endpoint
 * is chosen by order kind and the parameters go in a map. RequestModel's three outcomes are
 * forwarded unchanged to the listener.
 */
package com.zenrilix.zenrilix.frame.order.ordercomment;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class OrderCommentModel implements IOrderCommentModel {
    private String tag;

    public OrderCommentModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void submitComment(String key, String orderSn, String goodsId, int score, String comment, boolean isVirtual,
                              final ResponseLisener<EmptyBean> lisenter) {
        String url;
        // Virtual orders use the member_vr_order action and ordinary ones use member_order; the op
        // and the parameters are the same for both.
        if (isVirtual) {
            url = HttpUrl.url + "/app/index.php?act=member_vr_order&op=goods_comment_add";
        } else {
            url = HttpUrl.url + "/app/index.php?act=member_order&op=goods_comment_add";
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("order_sn", orderSn);
        map.put("goods_id", goodsId);
        // The score is sent as its decimal string; for example, 4 becomes "4".
        map.put("score", "" + score);
        map.put("comment", comment);
        // No further call is made on this instance, so constructing it is what issues the request.
        new RequestModel<EmptyBean>(EmptyBean.class, url, tag, map) {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                lisenter.success(emptyBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
