/*
 * Contract for saving an address. The caller passes the login key, the form values and the three
 * region ids, and receives the saved Address or an error through the listener.
 */
package com.zenrilix.zenrilix.frame.common.address.addaddress;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IAddAddressModel {
    /**
     * addressId为空时新增地址，否则修改该地址
     */
    void saveAddress(String key, String addressId, String trueName, String mobPhone, String provinceId, String cityId,
                     String areaId, String areaInfo, String address, ResponseLisener<Address> lisenter);
}
