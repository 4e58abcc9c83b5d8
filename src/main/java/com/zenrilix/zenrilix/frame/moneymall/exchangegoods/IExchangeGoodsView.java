/*
 * Contract for the exchange screen. The getters supply the login key, goods id, address id and
 * quantity that the presenter sends, and the void methods receive results or failure signals. Its
 * tag constant is shared with both models.
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangegoods;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.moneymall.ExcahngeGoodsOrder;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

interface IExchangeGoodsView extends IBaseView{
    String tag = "ExchangeMallGoodsActivity";

    String getLoginKey();

    String getGoodsId();

    String getAddressId();

    String getQuantity();

    void loadAddress(Address address);

    void loadGoodsOrder(ExcahngeGoodsOrder order);

    void toAddAddress();

    void exchangeSucess();

    void getDatasFailureFinsh();
}
