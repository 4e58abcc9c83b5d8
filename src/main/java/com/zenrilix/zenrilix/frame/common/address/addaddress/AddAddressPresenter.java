/*
 * Validates the form values read from the view and, if they pass, asks the model to save them,
 * turning the model's callbacks into view updates. Checks run in a fixed order, and only the first
 * one that fails is shown as a toast. The loading dialog is shown just before the request and
 * hidden on success or failure.
 */
package com.zenrilix.zenrilix.frame.common.address.addaddress;

import android.view.View;

import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class AddAddressPresenter {
    private IAddAddressView addAddressView;
    private IAddAddressModel addAddressModel;

    public AddAddressPresenter(IAddAddressView addAddressView) {
        this.addAddressView = addAddressView;
        addAddressModel = new AddAddressModel(IAddAddressView.tag);
    }

    public void saveAddress() {
        String name = addAddressView.getTrueName();
        String phone = addAddressView.getMobPhone();
        List<String> cityIds = addAddressView.getCityIds();
        String address = addAddressView.getAddressDetail();
        // The order is: name, phone present, phone format, a region with three ids, then street
        // address. For example, an empty name together with a bad phone reports only the missing
        // name.
        if (Tools.isEmpty(name)) {
            addAddressView.goToast("请输入收货人姓名");
        } else if (Tools.isEmpty(phone)) {
            addAddressView.goToast("请输入手机号");
        } else if (Tools.isNOTMobileNO(phone)) {
            addAddressView.goToast("请输入正确手机号");
        } else if (cityIds == null || cityIds.size() < 3) {
            addAddressView.goToast("请选择所在地区");
        } else if (Tools.isEmpty(address)) {
            addAddressView.goToast("请输入详细地址");
        } else {
            String key = addAddressView.getMyKey();
            // A missing login key ends the save silently, with no toast and no loading dialog.
            if (Tools.isEmpty(key)) {
                return;
            }
            addAddressView.setLoadingVisibility(View.VISIBLE, 10000);
            addAddressModel.saveAddress(key, addAddressView.getAddressId(), name, phone, cityIds.get(0), cityIds.get(1),
                    cityIds.get(2), addAddressView.getAreaInfo(), address, new ResponseLisener<Address>() {
                        @Override
                        public void success(Address model) {
                            addAddressView.setLoadingVisibility(View.INVISIBLE, 10000);
                            addAddressView.saveSuccess(model);
                        }

                        @Override
                        public void failure(String code, String message) {
                            addAddressView.setLoadingVisibility(View.INVISIBLE, 10000);
                            // A failure without a message falls back to a generic save-failed
                            // toast.
                            if (Tools.isEmpty(message)) {
                                addAddressView.goToast("保存失败");
                            } else {
                                addAddressView.goToast(message);
                            }
                        }

                        @Override
                        public void errorKey() {
                            addAddressView.errorKey();
                        }
                    });
        }
    }
}
