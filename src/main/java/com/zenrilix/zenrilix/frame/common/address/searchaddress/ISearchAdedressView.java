/*
 * View contract for the address list. It supplies the login key, exposes the address and selection
 * lists, and receives loaded pages, delete counts, deletion success and the add intent.
 */
package com.zenrilix.zenrilix.frame.common.address.searchaddress;

import android.content.Intent;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface ISearchAdedressView extends IBaseView {
    String tag = "SearchAddressActivity";

    String getMYKey();

    void loadAddressDatas(List<Address> datas, int offset);

    List<Address> getAddressList();

    /**
     * One flag per address, in the same order as getAddressList.
     */
    List<Boolean> getListSelected();

    void setDeleteNum(boolean isEdit, int num);

    void deleteAddressSucess();

    void toAddNewAddress(Intent intent);
}
