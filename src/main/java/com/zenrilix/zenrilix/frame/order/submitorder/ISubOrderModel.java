/*
 * Declares the asynchronous order calls: fetching a virtual order, fetching physical order
 * details, computing freight in two ways, and submitting a physical order. Each call returns
 * nothing and reports its outcome only through the supplied ResponseLisener, typed to that call's
 * result bean.
 */
package com.zenrilix.zenrilix.frame.order.submitorder;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.order.ConutFreightResult;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrder;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderFreight;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderResult;
import com.zenrilix.zenrilix.bean.order.SubTeaOrder;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface ISubOrderModel {
    void getVirtualOrder(String loginkey, String goods_id, String quantity, ResponseLisener<SubTeaOrder> lisenter);
    void getPhysicalOrderDetail(String key, String cart_id, String ifcart, ResponseLisener<SubGoodsOrder> lisenter);
    /**
     * The two countFreight overloads differ in input and result. This one takes a freight hash
     * plus an Address; the other takes a goods id and an address id.
     */
    void countFreight(String key, String freight_hash, Address address, ResponseLisener<SubGoodsOrderFreight> lisenter);
    void submitPhysicalOrder(String key, String cart_id, String ifcart, String address_id, String vat_hash, String offpay_hash, String offpay_hash_batch, ResponseLisener<SubGoodsOrderResult> lisenter);
    void countFreight(String key, String goodsid, String addressId, ResponseLisener<ConutFreightResult> listener);
}
