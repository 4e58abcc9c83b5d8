/*
 * Implements the standard-goods lookup by building a URL with the id as a query parameter, and
 * relays each RequestModel callback to the caller's listener.
 */
package com.zenrilix.zenrilix.frame.goods.productdetail;

import com.zenrilix.zenrilix.bean.goods.StandardGoodsList;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public class ProductDetailModel implements IProdeuctDetailModel {

    private String tag;

    public ProductDetailModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getStandardGoodsList(String goods_commonid, final ResponseLisener<StandardGoodsList> lisenter) {
        // The id is concatenated as is, with no encoding, so it must already be a valid query
        // value.
        String url = "http://api.shop.example/v1/goods/gettype" + "?goods_commonid=" + goods_commonid;
        // The anonymous RequestModel is not stored. Results reach the caller only through the
        // three overrides: failure keeps the error code and message, and a login-key error is
        // mapped to errorKey.
        new RequestModel<StandardGoodsList>(StandardGoodsList.class, url, tag, null, 0) {
            @Override
            public void onSuccess(StandardGoodsList model) {
                lisenter.success(model);
            }

            @Override
            public void onFailure(String error, String msg) {
                lisenter.failure(error, msg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
