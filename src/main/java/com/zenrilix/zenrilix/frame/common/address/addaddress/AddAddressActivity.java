/*
 * Form screen that collects a consignee, phone, region and street address and saves them through
 * AddAddressPresenter. The presenter reads the inputs back through the IAddAddressView getters and
 * reports through setLoadingVisibility, goToast, saveSuccess and errorKey. Region choice is
 * delegated to SelectCityActivity, whose result fills cityIds and areaInfo; the edit prefill sets
 * the same two fields.
 */
package com.zenrilix.zenrilix.frame.common.address.addaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.address.selectcity.SelectCityActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增收货地址；带 extra "addressInfo" 时修改该地址。保存后以结果码 111 带回 "addressInfo"
 */
public class AddAddressActivity extends BaseActivity implements IAddAddressView {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.btn_save)
    Button btn_save;

    private AddAddressPresenter addAddressPresenter;
    private String addressId;
    /**
     * Province, city and area ids, in that order. The list is null until a region is picked or an
     * address is prefilled, and the presenter refuses to save with fewer than three entries.
     */
    private List<String> cityIds;
    private String areaInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        addAddressPresenter = new AddAddressPresenter(this);
        // getSerializableExtra returns null when no address was passed. That selects add mode and
        // leaves addressId null, so the model calls address_add.
        Address address = (Address) getIntent().getSerializableExtra("addressInfo");
        if (address != null) {
            setToolBarTitle("修改收货地址");
            addressId = address.getAddress_id();
            et_name.setText(address.getTrue_name());
            et_phone.setText(address.getMob_phone());
            et_address.setText(address.getAddress());
            areaInfo = address.getArea_info();
            tv_city.setText(areaInfo);
            cityIds = new ArrayList<>();
            // No province id is taken from the address, so slot 0 is an empty string. The model
            // still sends it as province_id, because it strips only null values.
            cityIds.add("");
            cityIds.add(address.getCity_id());
            cityIds.add(address.getArea_id());
        } else {
            setToolBarTitle("新增收货地址");
        }
    }

    @OnClick(R.id.tv_city)
    public void tv_city() {
        startActivityForResult(new Intent(this, SelectCityActivity.class), 110);
    }

    @OnClick(R.id.btn_save)
    public void btn_save() {
        addAddressPresenter.saveAddress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked, not the request code. data is null when the picker closes
        // without a result, for example on back, and the previous region then stays.
        if (resultCode == 110 && data != null) {
            // getStringArrayListExtra returns null when the extra is missing. cityIds then becomes
            // null, and the presenter asks for a region again.
            cityIds = data.getStringArrayListExtra("cityid");
            areaInfo = data.getStringExtra("cityname");
            tv_city.setText(areaInfo);
        }
    }

    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public String getAddressId() {
        return addressId;
    }

    @Override
    public String getTrueName() {
        return et_name.getText().toString().trim();
    }

    @Override
    public String getMobPhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public List<String> getCityIds() {
        return cityIds;
    }

    @Override
    public String getAreaInfo() {
        return areaInfo;
    }

    @Override
    public String getAddressDetail() {
        return et_address.getText().toString().trim();
    }

    @Override
    public void saveSuccess(Address address) {
        showTaost("保存成功");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressInfo", address);
        intent.putExtras(bundle);
        // Result code 111 is the one SearchAddressActivity checks before reloading its list.
        setResult(111, intent);
        finish();
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // viewStyle is ignored: VISIBLE shows the saving dialog and any other value dismisses it.
        if (visibale == View.VISIBLE) {
            showDialog(this, "保存中...");
        } else {
            dismissDialog();
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        // An invalid login key clears the stored login data and closes the form without setting a
        // result.
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with this screen's tag, so their callbacks do not reach a
        // destroyed activity.
        MyApplication.getRequestQueue().cancelAll(IAddAddressView.tag);
    }
}
