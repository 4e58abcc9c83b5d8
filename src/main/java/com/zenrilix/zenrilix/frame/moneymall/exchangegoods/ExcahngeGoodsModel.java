/*
 * Sends the two gift-exchange requests. Each method puts its arguments into a form-parameter map
 * and passes it, with the response class, an endpoint and the shared tag, to an anonymous
 * RequestModel subclass. That subclass's three callbacks relay success, failure and login-key
 * errors unchanged to the caller's ResponseLisener.
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangegoods;

import com.zenrilix.zenrilix.bean.moneymall.ExcahngeGoodsOrder;
import com.zenrilix.zenrilix.bean.moneymall.ExchangeGoodsResult;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

public class ExcahngeGoodsModel implements IExchangeGoodsModel {
    /**
     * The tag is handed to every RequestModel this instance creates; the presenter supplies the
     * view interface's tag constant.
     */
    private String tag;

    public ExcahngeGoodsModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void addExchangeGoodsOrder(String pgoods_id, String quantity, String login_key, final ResponseLisener<ExcahngeGoodsOrder> lisenter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pgoods_id", pgoods_id);
        // Concatenating with an empty string means a null quantity is sent as the text "null"
        // rather than as a null map value.
        map.put("quantity", quantity + "");
        map.put("key", login_key);

        Class c = ExcahngeGoodsOrder.class;
        String url = "http://www.shop.example//app/index.php?act=pbuy&op=addcart";
        // The instance is never stored, so its overrides are the only path back to the caller;
        // each one forwards to lisenter without changing anything.
        new RequestModel<ExcahngeGoodsOrder>(c, url, tag, map) {
            @Override
            public void onSuccess(ExcahngeGoodsOrder excahngeGoodsOrder) {
                lisenter.success(excahngeGoodsOrder);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code, message);
            }

            // A bad login key is reported through errorKey and never through failure, so callers
            // handle the two outcomes separately.
            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void toExchangeGoods(String quantity, String address_id, String login_key, final ResponseLisener<ExchangeGoodsResult> losenter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("quantity", quantity + "");
        map.put("address_id", address_id);
        map.put("key", login_key);
        Class c = ExchangeGoodsResult.class;
        String url = "http://www.shop.example//app/index.php?act=pbuy&op=buy_now";
        new RequestModel<ExchangeGoodsResult>(c, url, tag, map) {
            @Override
            public void onSuccess(ExchangeGoodsResult exchangeGoodsResult) {
                losenter.success(exchangeGoodsResult);

            }

            @Override
            public void onFailure(String code, String message) {
                losenter.failure(code, message);

            }

            @Override
            public void errorLoginKey() {
                losenter.errorKey();
            }
        };
    }
}
