/*
 * Builds the parameter map for saving an address and sends it as a RequestModel typed to Address.
 * It uses the edit endpoint when an address id is present and the add endpoint otherwise. Each
 * RequestModel callback forwards directly to the caller's listener: success with the Address,
 * failure with code and message, or an invalid login key.
 */
package com.zenrilix.zenrilix.frame.common.address.addaddress;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.HttpUrl;
import com.zenrilix.zenrilix.util.Tools;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AddAddressModel implements IAddAddressModel {
    private String tag;

    public AddAddressModel(String tag) {
        this.tag = tag;
    }

    @Override
    public void saveAddress(String key, String addressId, String trueName, String mobPhone, String provinceId, String cityId,
                            String areaId, String areaInfo, String address, final ResponseLisener<Address> lisenter) {
        String url;
        Map<String, String> map = new HashMap<>();
        // An empty addressId means add. address_id is put only for an edit, so an add request
        // carries no id at all.
        if (Tools.isEmpty(addressId)) {
            url = HttpUrl.url + "/app/index.php?act=member_address&op=address_add";
        } else {
            url = HttpUrl.url + "/app/index.php?act=member_address&op=address_edit";
            map.put("address_id", addressId);
        }
        map.put("key", key);
        map.put("true_name", trueName);
        map.put("mob_phone", mobPhone);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("area_id", areaId);
        map.put("area_info", areaInfo);
        map.put("address", address);
        // Removing through the values view drops every entry whose value is null, for example a
        // null areaInfo, so no null parameter is sent. Empty strings are kept.
        map.values().removeAll(Collections.singleton(null));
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
}
