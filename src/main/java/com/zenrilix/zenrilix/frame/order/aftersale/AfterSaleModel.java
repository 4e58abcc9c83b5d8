/*
 * Builds the after-sale request URLs and hands each one to a RequestModel subclass. Its callbacks
 * pass success, failure and a rejected login key on to the caller's ResponseLisener. Every request
 * carries the tag given at construction, which the presenter takes from the view interface it
 * serves.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.bean.order.AfterSaleVirtual;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

/**
 * 售后
 */
public class AfterSaleModel implements IAfterSaleModel {
    private String tag = "";

    public AfterSaleModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getAfterSaleList(String key, String type, int offset, final ResponseLisener<AfterSale> lisenter) {
        // Type "3" goes to the reservation refund list with method 1 and no return_type parameter.
        // Any other type goes to the refund list with return_type set to that type and method 0.
        // Both ask for 6 records per page at the caller's offset.
        String url = "http://api.shop.example/v1/";
        int method = 0;
        // 预约单退款走单独的列表接口
        if ("3".equals(type)) {
            url = url + "return/vrlist?key=" + key + "&type=android&pagesize=" + 6 + "&offset=" + offset;
            method = 1;
        } else {
            url = url + "return/refundlist?key=" + key + "&type=android&return_type=" + type + "&pagesize=" + 6 + "&offset=" + offset;
        }
        RequestModel<AfterSale> model = new RequestModel<AfterSale>(AfterSale.class, url, tag, null, method) {

            @Override
            public void onSuccess(AfterSale object) {
                lisenter.success(object);
            }


            @Override
            public void onFailure(String errCode, String errorMsg) {
                lisenter.failure(errCode, errorMsg);
            }

            // Called when the server rejects the key, and passed on so the caller can deal with
            // the login state.
            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    /**
     * 售后申请详情
     * @param key
     * @param refund_id
     * @param lisener
     */
    @Override
    public void getAfterSaleDertail(String key, String refund_id, final ResponseLisener<AfterSale> lisener) {
        // The key and refund id go in the query string, and the request uses method 0.
        String url = "http://api.shop.example/v1/" + "return/refunddetail?key=" + key + "&type=android&refund_id=" + refund_id;
        RequestModel<AfterSale> model = new RequestModel<AfterSale>(AfterSale.class, url, tag, null,0) {
            @Override
            public void onSuccess(AfterSale object) {
                lisener.success(object);
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                lisener.failure(errCode, errorMsg);
            }

            @Override
            public void errorLoginKey() {
                lisener.errorKey();
            }
        };
    }

    /**
     * 虚拟订单退款详情
     * @param key
     * @param refun_sn
     * @param lisenter
     */
    @Override
    public void getAfterSaleVirtualDetail(String key, String refun_sn, final ResponseLisener<AfterSaleVirtual> lisenter) {
        String url = "http://api.shop.example/v1/" + "return/vrdetail?key=" + key + "&type=android";
        Map<String, String> map = new HashMap<>();
        // Unlike the other two requests, the refund number goes in a parameter map passed to the
        // four-argument constructor, not in the URL.
        map.put("refund_sn", refun_sn);
        RequestModel<AfterSaleVirtual> model = new RequestModel<AfterSaleVirtual>(AfterSaleVirtual.class, url, tag, map) {
            @Override
            public void onSuccess(AfterSaleVirtual object) {
                lisenter.success(object);
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                lisenter.failure(errCode, errorMsg);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }


}
