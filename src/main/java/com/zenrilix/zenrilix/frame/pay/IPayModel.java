/*
 * Two server calls around an app payment: one fetches the payment parameters for a pay number and
 * order type, the other tells the shop the payment is done.
 */
package com.zenrilix.zenrilix.frame.pay;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.pay.WXPayDatas;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IPayModel {
    /**
     * 从商城获取支付参数
     */
    void getPayParams(String key, String paySn, String orderType, ResponseLisener<WXPayDatas> lisenter);

    /**
     * 支付完成后通知商城
     */
    void notifyPaid(String key, String paySn, String orderType, ResponseLisener<EmptyBean> lisenter);
}
