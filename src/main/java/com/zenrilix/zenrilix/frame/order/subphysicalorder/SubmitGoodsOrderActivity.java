/*
 * Screen where the user reviews the goods, picks a delivery address and submits the order. It
 * holds the cart id, cart flag and current address, and hands all loading and pricing to
 * SubGoodsOrderPresenter. Creating the screen starts the order load. Each address that arrives,
 * whether from that load or from the address screens, is shown and triggers a freight recount. Any
 * load or submit failure closes the screen, and a successful submit opens PayActivity and closes
 * this one.
 */
package com.zenrilix.zenrilix.frame.order.subphysicalorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.order.SubOrderGoodsAdapter;
import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.order.SubGoodsOrderDetail;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.address.addaddress.AddAddressActivity;
import com.zenrilix.zenrilix.frame.common.address.searchaddress.SearchAddressActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.myview.dialog.CustomerDialog;

import java.util.List;

public class SubmitGoodsOrderActivity extends BaseActivity implements ISubGoodsOrderView {
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.tv_freight)
    TextView tv_freight;
    @Bind(R.id.tv_ordertotal)
    TextView tv_ordertotal;
    @Bind(R.id.tv_present_address_name)
    TextView tv_present_address_name;
    @Bind(R.id.tv_present_address_phone_number)
    TextView tv_present_address_phone_number;
    @Bind(R.id.tv_present_dingdan_address)
    TextView tv_present_dingdan_address;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_bottomfreight)
    TextView tv_bottomfreight;
    /**
     * Filled from the launching intent's "goods_id" and "ifcar" extras and returned to the
     * presenter on demand.
     */
    private String carId, ifCar;
    private SubGoodsOrderPresenter orderPresenter;
    /**
     * Null until an address is loaded; while it is null, pressing pay closes the screen through
     * the presenter.
     */
    private Address address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sumitgoodsorder);
        initData();
    }

    private void initData() {
        setToolBarTitle("提交订单");
        orderPresenter = new SubGoodsOrderPresenter(this);

        Intent intent = getIntent();
        // With no intent, no order is requested and the screen stays empty.
        if (intent != null) {
            carId = intent.getStringExtra("goods_id");
            ifCar = intent.getStringExtra("ifcar");
            orderPresenter.getOrderDetail(carId, ifCar);
        }
    }

    @Override
    public String getIfCar() {
        return ifCar;
    }

    @Override
    public String getCarId() {
        return carId;
    }

    @OnClick(R.id.topay)
    public void topay() {
        orderPresenter.goPayOrder();
    }

    @OnClick(R.id.rlay_present_diangdan_address)
    public void rlay_present_diangdan_address() {
        // Request code 112, with "select" set so the search screen returns a chosen address.
        Intent intent = new Intent(this, SearchAddressActivity.class);
        intent.putExtra("select", true);
        startActivityForResult(intent, 112);
    }

    /**
     * 加载商品数据
     */
    @Override
    public void loadGoodsList(List<SubGoodsOrderDetail> goods_list) {
        SubOrderGoodsAdapter goodsAdapter = new SubOrderGoodsAdapter(this, goods_list);
        listview.setAdapter(goodsAdapter);
    }

    /**
     * 加载地址信息
     */
    @Override
    public void loadAdderss(Address address) {
        // Stored first so that a later pay press uses this address; the freight recount below then
        // updates both freight labels and the total.
        this.address = address;
        tv_present_address_name.setText(address.getTrue_name());
        tv_present_address_phone_number.setText(address.getMob_phone());
        tv_present_dingdan_address.setText(address.getArea_info() + address.getAddress());

        orderPresenter.countFreight(address.getAddress_id());
    }

    @Override
    public void loadFilaure() {
        finish();
    }

    @Override
    public void errorKey() {
        clearLoginDatas(true);
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public void goPay(Intent intent) {
        intent.setClass(this, PayActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setFrright(String freight) {
        tv_freight.setText(freight);
        // The same freight string also appears in brackets beside the bottom total.
        tv_bottomfreight.setText("(含运费" + freight + ")");
    }

    @Override
    public void setOrderTotal(String ordertotal) {
        tv_ordertotal.setText(ordertotal);
    }

    @Override
    public void setTotalMoney(String money) {
        tv_total.setText(money);
    }

    /**
     * 获取登录的key
     */
    @Override
    public String getMytKKey() {
        return getLoginKey();
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (visibale == View.VISIBLE) {
            showDialog(this, "加载中...");
        } else if (visibale == View.INVISIBLE) {
            dismissDialog();
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    /**
     * 去添加地址
     */
    @Override
    public void toAddAddress() {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(this);
        builder.setTitle("去添加收货地址？");
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Button index 0 opens the add-address form with request code 112's sibling 111;
                // index 1 closes the screen.
                switch (which) {
                    case 0:
                        Intent intent = new Intent(SubmitGoodsOrderActivity.this, AddAddressActivity.class);
                        startActivityForResult(intent, 111);
                        break;
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on result codes 111 or 112 whatever the request code, and loads any "addressInfo"
        // extra, which also recounts freight.
        if (resultCode == 111 || resultCode == 112) {
            if (data != null) {
                Address addressTemp = (Address) data.getSerializableExtra("addressInfo");
                if (addressTemp != null) {
                    loadAdderss(addressTemp);
                }
            }
        }
    }
}
