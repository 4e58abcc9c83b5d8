/*
 * Contract for the address list's server calls: paged loading, deletion and marking a default
 * address, each answered through a ResponseLisener.
 */
package com.zenrilix.zenrilix.frame.common.address.searchaddress;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface ISearchAddressModel {
    /**
     * 分页获取收货地址
     */
    void getAllAddressList(int offset, String login_key, ResponseLisener<Address> lisenter);

    void deleteAddress(String login_key, String addressId, ResponseLisener<Address> lisenter);

    /**
     * Uses EmptyBean, so a successful call carries no address data.
     */
    void setDefaultAddress(String key, String addressId, ResponseLisener<EmptyBean> lisenter);
}
