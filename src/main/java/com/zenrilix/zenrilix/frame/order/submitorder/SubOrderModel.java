/*
 * Implements the order model by putting each call's arguments into form parameters or a query
 * string and wrapping them in a typed RequestModel for one endpoint. Every RequestModel gets the
 * tag given at construction and a response class. Its anonymous subclass passes onSuccess,
 * onFailure and errorLoginKey unchanged to the caller's listener as success, failure and errorKey.
 * No result is returned or stored, so callers get data only through the listener. The only state
 * kept is the tag.
 */
package com.zenrilix.zenrilix.frame.order.submitorder;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.order.ConutFreightResult;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrder;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderFreight;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderResult;
import com.zenrilix.zenrilix.bean.order.SubTeaOrder;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

public class SubOrderModel implements ISubOrderModel{
    /**
     * Tag passed to every RequestModel this instance builds; SubTeaOrderPresenter supplies
     * ISubTeaOrderView.tag.
     */
    private   String tag;

    public SubOrderModel(String tag){
        this.tag=tag;
    }

    /**
     * Sends the login key, goods id and quantity for a virtual purchase and delivers the parsed
     * SubTeaOrder. The values go into the map as given, so a null argument becomes a null map
     * value.
     */
    @Override
    public void getVirtualOrder(String loginkey, String goods_id, String quantity, final ResponseLisener<SubTeaOrder> lisenter) {
        Map<String, String> map=new HashMap<>();
        map.put("key", loginkey);
        map.put("goods_id", goods_id);
        map.put("quantity", quantity);
        String url="http://www.store.example//app/index.php?act=member_vr_buy&op=buy_step3";
        // Each overridden callback only relays to the listener, so the caller sees the code and
        // message exactly as RequestModel reports them.
        RequestModel<SubTeaOrder> model=new RequestModel<SubTeaOrder>(SubTeaOrder.class,url,tag,map) {
            @Override
            public void onSuccess(SubTeaOrder subTeaOrder) {
                lisenter.success(subTeaOrder);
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

    /**
     * Requests order details for the given cart ids. key, cart_id and ifcart are sent unchanged,
     * and the listener receives a SubGoodsOrder.
     */
    @Override
    public void getPhysicalOrderDetail(String key, String cart_id, String ifcart, final ResponseLisener<SubGoodsOrder> lisenter) {
        Map<String, String> map=new HashMap<>();
        map.put("key", key);
        map.put("cart_id", cart_id);
        map.put("ifcart", ifcart);
        String url="http://www.store.example/app/index.php?act=member_buy&op=buy_step1";
        RequestModel<SubGoodsOrder> model=new RequestModel<SubGoodsOrder>(SubGoodsOrder.class,url,tag,map) {
            @Override
            public void onSuccess(SubGoodsOrder baseBean) {
                lisenter.success(baseBean);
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

    /**
     * Recomputes freight for a chosen address. address must not be null, because its area, address
     * and city ids are read before the request is built.
     */
    @Override
    public void countFreight(String key, String freight_hash, Address address, final ResponseLisener<SubGoodsOrderFreight> lisenter) {
        Map<String, String> map=new HashMap<>();
        map.put("key", key);
        map.put("freight_hash", freight_hash);
        map.put("area_id", address.getArea_id());
        map.put("address_id", address.getAddress_id());
        map.put("city_id", address.getCity_id());
        String url="http://www.store.example/app/index.php?act=member_buy&op=change_address";
        RequestModel<SubGoodsOrderFreight> model=new RequestModel<SubGoodsOrderFreight>(SubGoodsOrderFreight.class,url,tag,map) {
            @Override
            public void onSuccess(SubGoodsOrderFreight subGoodsOrderFreight) {
                lisenter.success(subGoodsOrderFreight);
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

    /**
     * Submits a physical order. Besides the caller's ids and hashes, pay_name is always "online"
     * and pd_pay is always "0", whatever the caller passes.
     */
    @Override
    public void submitPhysicalOrder(String key, String cart_id, String ifcart, String address_id, String vat_hash, String offpay_hash, String offpay_hash_batch, final ResponseLisener<SubGoodsOrderResult> lisenter) {
        Map<String, String> map=new HashMap<>();
        map.put("key", key);
        map.put("cart_id", cart_id);
        map.put("ifcart", ifcart);
        map.put("address_id", address_id);
        map.put("pay_name", "online");
        map.put("pd_pay", "0");
        map.put("vat_hash", vat_hash);
        map.put("offpay_hash", offpay_hash);
        map.put("offpay_hash_batch", offpay_hash_batch);
        String url="http://www.store.example/app/index.php?act=member_buy&op=buy_step2";
        RequestModel<SubGoodsOrderResult> model=new RequestModel<SubGoodsOrderResult>(SubGoodsOrderResult.class,url,tag,map) {
            @Override
            public void onSuccess(SubGoodsOrderResult subGoodsOrderResult) {
                lisenter.success(subGoodsOrderResult);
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

    /**
     * Unlike the other calls, this one appends every value straight into the URL query. For key
     * "k", goods "5" and address "9", the URL ends with ?key=k&type=android&addressid=9&goods=5.
     */
    @Override
    public void countFreight(String key, String goodsId, String addressId, final ResponseLisener<ConutFreightResult> lisener) {
        String url="http://api.shop.example/v1/order/shipment?key="+key+"&type=android&addressid="+addressId+"&goods="+goodsId;
        // Because the parameters already sit in the URL, this uses the five-argument RequestModel
        // constructor with a null map.
        RequestModel<ConutFreightResult> model=new RequestModel<ConutFreightResult>(ConutFreightResult.class,url,tag,null,0) {

            @Override
            public void onSuccess(ConutFreightResult conutFreightResult) {
                lisener.success(conutFreightResult);
            }

            @Override
            public void onFailure(String code, String message) {
                lisener.failure(code, message);
            }

            @Override
            public void errorLoginKey() {
                lisener.errorKey();
            }

        };
    }
}
