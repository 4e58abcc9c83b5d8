/*
 * View contract from which the add-address presenter reads form values and to which it reports
 * results.
 */
package com.zenrilix.zenrilix.frame.common.address.addaddress;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IAddAddressView extends IBaseView {
    /**
     * Shared tag for requests from this screen; the activity cancels everything under this tag
     * when destroyed.
     */
    String tag = "AddAddressActivity";

    String getMyKey();

    /**
     * 修改时为原地址id，新增时为空
     */
    String getAddressId();

    String getTrueName();

    String getMobPhone();

    /**
     * 省、市、区的id，未选择时为null
     */
    List<String> getCityIds();

    String getAreaInfo();

    String getAddressDetail();

    void saveSuccess(Address address);
}
