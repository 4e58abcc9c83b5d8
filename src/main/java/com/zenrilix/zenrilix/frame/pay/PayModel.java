/*
 * Builds the two payment requests and forwards RequestModel's outcomes to the caller's listener.
 * Both share getParams, so they send the same key, pay number, optional order type and the fixed
 * client type. They differ only in the URL's op: app_pay yields WXPayDatas and pay_notify yields
 * an EmptyBean.
 */
package com.zenrilix.zenrilix.frame.pay;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.pay.WXPayDatas;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class PayModel implements IPayModel {
    private String tag;

    public PayModel(String tag) {
        this.tag = tag;
    }

    /**
     * A null orderType leaves order_type out of the map entirely instead of sending an empty
     * value; key and paySn are put even when null.
     */
    private Map<String, String> getParams(String key, String paySn, String orderType) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("pay_sn", paySn);
        if (orderType != null) {
            map.put("order_type", orderType);
        }
        // The client type is the same fixed value in every request from this model.
        map.put("type", "android");
        return map;
    }

    @Override
    public void getPayParams(String key, String paySn, String orderType, final ResponseLisener<WXPayDatas> lisenter) {
        String url = HttpUrl.url + "/app/index.php?act=member_payment&op=app_pay";
        // Each call builds a fresh map, so the two requests never share parameter state.
        new RequestModel<WXPayDatas>(WXPayDatas.class, url, tag, getParams(key, paySn, orderType)) {
            @Override
            public void onSuccess(WXPayDatas wxPayDatas) {
                lisenter.success(wxPayDatas);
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

    @Override
    public void notifyPaid(String key, String paySn, String orderType, final ResponseLisener<EmptyBean> lisenter) {
        String url = HttpUrl.url + "/app/index.php?act=member_payment&op=pay_notify";
        // As with getPayParams, constructing the anonymous RequestModel is the only step, and its
        // outcomes map one-to-one onto the listener.
        new RequestModel<EmptyBean>(EmptyBean.class, url, tag, getParams(key, paySn, orderType)) {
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
