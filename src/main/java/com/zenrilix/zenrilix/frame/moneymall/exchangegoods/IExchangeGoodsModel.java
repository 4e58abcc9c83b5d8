/*
 * Declares the two exchange requests the presenter makes, each reporting through a ResponseLisener
 * typed to its response bean and implemented by ExcahngeGoodsModel.
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangegoods;

import com.zenrilix.zenrilix.bean.moneymall.ExcahngeGoodsOrder;
import com.zenrilix.zenrilix.bean.moneymall.ExchangeGoodsResult;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

interface IExchangeGoodsModel {
    void addExchangeGoodsOrder(String pgoods_id, String quantity, String login_key,final ResponseLisener<ExcahngeGoodsOrder> lisenter);
    // 获取礼品订单

    void toExchangeGoods(String quantity, String address_id, String login_key,final ResponseLisener<ExchangeGoodsResult> losenter);
    // 确定兑换礼品
}
