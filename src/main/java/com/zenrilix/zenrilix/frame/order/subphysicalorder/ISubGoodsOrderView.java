/*
 * Contract through which the submit-goods-order presenter reads the cart id, cart flag, login key
 * and chosen address from the screen, and pushes back goods, address, freight and totals.
 */
package com.zenrilix.zenrilix.frame.order.subphysicalorder;

import android.content.Intent;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderDetail;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

interface ISubGoodsOrderView extends IBaseView {

    /**
     * Passed by the presenter to the SubOrderModel constructor.
     */
    String tag="SubmitGoodsOrderActivity";

    String getIfCar();

    String getCarId();

    String getMytKKey();

    void loadGoodsList(List<SubGoodsOrderDetail> goodsList);

    void loadAdderss(Address address);

    void loadFilaure();

    Address getAddress();

    void goPay(Intent intent);

    void setFrright(String freight);

    void setOrderTotal(String orderTotal);

    void setTotalMoney(String totalMoney);

    void toAddAddress();
}
