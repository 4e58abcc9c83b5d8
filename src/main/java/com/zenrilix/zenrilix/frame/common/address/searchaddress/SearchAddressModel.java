/*
 * Sends the address-book requests behind the shipping-address screen. Each method fills a
 * parameter map with the login key, the fixed client type "android" and its own fields, then
 * builds an anonymous RequestModel for one endpoint. Its three callbacks forward success, failure
 * and login-key errors unchanged to the caller's ResponseLisener. Building the RequestModel is the
 * whole call: nothing keeps a reference to it or calls it afterwards.
 */
package com.zenrilix.zenrilix.frame.common.address.searchaddress;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

public class SearchAddressModel implements ISearchAddressModel {

    /**
     * Set once in the constructor and passed to every RequestModel this instance creates, so all
     * three calls share one tag.
     */
    private String tag;

    public SearchAddressModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void getAllAddressList(int offset, String login_key, final ResponseLisener<Address> lisenter) {
        String url = "http://api.shop.example/v1/address/list";
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", login_key);
        map.put("type", "android");
        // The offset goes as a decimal string, for example 12 becomes "12", while the page size is
        // fixed at "6" for every call.
        map.put("offset", "" + offset);
        map.put("pagesize", "6");
        new RequestModel<Address>(Address.class, url, tag, map) {
            @Override
            public void onSuccess(Address address) {
                lisenter.success(address);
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
    public void deleteAddress(String login_key, String addressId, final ResponseLisener<Address> lisenter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", login_key);
        map.put("type", "android");
        map.put("address_id", addressId);
        // The delete response is parsed as Address, so the caller's listener receives the same
        // type as for the list call.
        new RequestModel<Address>(Address.class,"http://api.shop.example/v1/address/del",tag,map){

            @Override
            public void onSuccess(Address baseBean) {
                lisenter.success(baseBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void setDefaultAddress(String key, String addressId, final ResponseLisener<EmptyBean> lisenter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", key);
        map.put("type", "android");
        map.put("address_id", addressId);
        // Only success or failure matters for this call, so the body is parsed into EmptyBean.
        new RequestModel<EmptyBean>(EmptyBean.class,"http://api.shop.example/v1/address/setdefault",tag,map){

            @Override
            public void onSuccess(EmptyBean emptyBean) {
                lisenter.success(emptyBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }
}
