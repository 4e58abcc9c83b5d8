/*
 * Shows a gift-redemption order screen, taking the gift id and starting count from the launching
 * intent. It binds the views, then asks ExchangeGoodsPresenter for the delivery address and the
 * order, whose results arrive through loadAddress and loadGoodsOrder. When confirm is pressed, the
 * presenter is asked to exchange and reads the quantity, gift id and address id back through this
 * view's getters. The address can be replaced by a result returned from the add-address or
 * search-address screens.
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangegoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.bean.moneymall.ExcahngeGoodsOrder;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.address.addaddress.AddAddressActivity;
import com.zenrilix.zenrilix.frame.common.address.searchaddress.SearchAddressActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.dialog.CustomerDialog;
import com.zenrilix.zenrilix.myview.dialog.ExchangeSucessDialog;
import com.zenrilix.zenrilix.util.Tools;
import com.google.gson.Gson;

public class ExchangeMallGoodsActivity extends BaseActivity implements IExchangeGoodsView {

    private RelativeLayout rlay_present_diangdan_address, // 测定添加地址

    rlay_present_dingdan_jian, // 订单 减

    rlay_present_dingdan_jia, // 订单 加

    rlay_present_dingdan_ok; // 确认订单按钮

    private TextView tv_present_dingdan_address, // 收货地址
    tv_present_address_name, // 收货人
    tv_present_address_phone_number, // 收货人电话

    tv_present_dingdan_name, // 订单 商品名称

    tv_present_dingdan_price, // 商品价格

    tv_present_dingdan_number; // 商品数量

    private SharedPreferences share;

    private FrescoDraweeView image_present_dingdan; // 商品图片

    private Gson gson;

    /**
     * Starts from the intent's count. The minus button keeps it at one or more, and the plus
     * button sets no upper limit here. The number text view is rewritten on every change, so the
     * two stay in step.
     */
    private int quantity; // 兑换数量

    private String login_key, //  用户登录 标识
    url_present_order1, //     获取礼品订单
    url_address, //     获取收货地址
    url_present_order2, //      兑换礼品
    city_id, area_id, pgoods_id; // 礼品编号

    private ExchangeGoodsPresenter exchangeGoodsPresenter;

    /**
     * Null until loadAddress runs; getAddressId depends on it being set with a non-empty id.
     */
    private Address address;    // 地址
    /**
     * Null until loadGoodsOrder runs; the confirm handler refuses to exchange while it is null.
     */
    private ExcahngeGoodsOrder order; // 礼品订单
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangegoods);
        pgoods_id = getIntent().getStringExtra("goods_id");
        // Falls back to one when the launching intent carries no count extra.
        quantity = getIntent().getIntExtra("count", 1);
        initialze();
    }

    private void initialze(){
        setToolBarTitle("礼品兑换");
        exchangeGoodsPresenter = new ExchangeGoodsPresenter(this);
        // The views are bound here, before the presenter's two fetches below, so the text views
        // that loadAddress and loadGoodsOrder write to are not null when those callbacks run.
        findID();
        exchangeGoodsPresenter.getAddress();
        exchangeGoodsPresenter.getGoodsOrder();
        myclick();
    }

    @Override
    public String getQuantity() {
        // Reads the displayed text rather than the quantity field. Empty text or "0" is reported
        // as "1", so "" gives "1" and "3" gives "3".
        String num = tv_present_dingdan_number.getText().toString().trim();
        if(Tools.isEmpty(num)||"0".equals(num))
            num = "1";
        return num;
    }

    @Override
    public String getGoodsId() {
        // With no gift id, a toast is shown and the activity is asked to finish; the empty value
        // is still returned to the caller.
        if (Tools.isEmpty(pgoods_id)) {
            showTaost("礼品编号为空");
            finish();
        }
        return pgoods_id;
    }

    @Override
    public String getAddressId() {
        // Stays empty when no address has been loaded or its id is empty; in that case a toast is
        // shown and the screen is closed.
        String address_id = "";
        if(address != null && !Tools.isEmpty(address.getAddress_id())) {
            address_id = address.getAddress_id();
        }
        else{
            showTaost("地址编号为空");
            finish();
        }
        return address_id;
    }

    @Override
    public void loadAddress(Address address) {
        this.address = address;
        tv_present_address_name.setText(address.getTrue_name());
        // Area text and street text are joined with no separator between them.
        tv_present_dingdan_address.setText(address.getArea_info() + address.getAddress());
        tv_present_address_phone_number.setText(address.getMob_phone());
    }

    @Override
    public void loadGoodsOrder(ExcahngeGoodsOrder order) {
        this.order = order;
        image_present_dingdan.setUrl(order.getPgoods_image());
        tv_present_dingdan_name.setText(order.getPgoods_name());
        // Shows the points value followed by the unit suffix.
        tv_present_dingdan_price.setText(order.getPgoods_points() + "个");
    }

    @Override
    public void errorKey() {
        // Called when the login key is rejected; stored login data is cleared through the base
        // class before the screen closes.
        clearLoginDatas(true);
        finish();
    }

    @Override
    public void toAddAddress() {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(this);
        builder.setTitle("去添加收货地址？");
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Button 0 opens the add-address screen with request code 111, button 1 closes
                // this screen, and any other value only dismisses the dialog.
                switch (which) {
                    case 0:
                        startActivityForResult(new Intent(ExchangeMallGoodsActivity.this, AddAddressActivity.class), 111);
                        break;
                    case 1:
                        finish();
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void exchangeSucess() {
        ExchangeSucessDialog.Builder builder = new ExchangeSucessDialog.Builder(this);
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Whichever button is pressed, the screen closes after a successful exchange.
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void getDatasFailureFinsh() {

    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // Only VISIBLE shows the progress dialog, and every other value dismisses it; viewStyle is
        // not used.
        if(visibale == View.VISIBLE)
            showDialog(this,"加载中...");
        else
            dismissDialog();
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    protected void onResume() {
        init();
        super.onResume();
    }

    private void init() {

    }

    private void findID() {
        // 测定 位置
        rlay_present_diangdan_address = (RelativeLayout) findViewById(R.id.rlay_present_diangdan_address);

        rlay_present_dingdan_jian = (RelativeLayout) findViewById(R.id.rlay_present_dingdan_jian);

        rlay_present_dingdan_jia = (RelativeLayout) findViewById(R.id.rlay_present_dingdan_jia);

        rlay_present_dingdan_ok = (RelativeLayout) findViewById(R.id.rlay_present_dingdan_ok);

        tv_present_dingdan_address = (TextView) findViewById(R.id.tv_present_dingdan_address);

        tv_present_address_name = (TextView) findViewById(R.id.tv_present_address_name);
        tv_present_address_phone_number = (TextView) findViewById(R.id.tv_present_address_phone_number);

        tv_present_dingdan_name = (TextView) findViewById(R.id.tv_present_dingdan_name);


        tv_present_dingdan_price = (TextView) findViewById(R.id.tv_present_dingdan_price);

        tv_present_dingdan_number = (TextView) findViewById(R.id.tv_present_dingdan_number);

        image_present_dingdan = (FrescoDraweeView) findViewById(R.id.image_present_dingdan);

        // 页面的初始化操作
        gson = new Gson();

        share = getSharedPreferences("login", MODE_PRIVATE);

        // The login key comes from the private "login" preferences and defaults to an empty
        // string.
        login_key = share.getString("key", "");
        // 礼品兑换操作
        url_present_order1 = "http://www.shop.example//app/index.php?act=pbuy&op=addcart";
        //        ---------------------地址获取------------
        url_address = "http://www.shop.example//app/index.php?act=member_address&op=address_list";
        //        -----------------------获取确定----------------------
        url_present_order2 = "http://www.shop.example//app/index.php?act=pbuy&op=buy_now";

        // Puts the intent's starting count on screen so that getQuantity sees it before any button
        // press.
        tv_present_dingdan_number.setText(quantity + "");
    }

    private void myclick() {
        // 地址选择
        rlay_present_diangdan_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExchangeMallGoodsActivity.this, SearchAddressActivity.class);
                // The "select" flag and request code 112 ask the address list to return a chosen
                // address.
                intent.putExtra("select", true);
                startActivityForResult(intent, 112);
            }
        });


        // 订单 确认
        rlay_present_dingdan_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(order == null)
                    showTaost("您暂不能兑换");
                else
                    exchangeGoodsPresenter.toExchangeGoods();
            }
        });

        // 订单 减兑换数量
        rlay_present_dingdan_jian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Keeps the count at a minimum of one, so pressing minus at 1 changes nothing.
                if (quantity > 1) {
                    quantity--;
                    tv_present_dingdan_number.setText(quantity + "");
                }
            }
        });

        // 订单 加兑换数量
        rlay_present_dingdan_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                tv_present_dingdan_number.setText(quantity + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued network requests tagged with IExchangeGoodsView.tag so none of them
        // complete after the activity is gone.
        MyApplication.getRequestQueue().cancelAll(IExchangeGoodsView.tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 111 and 112 with non-null data are accepted. The Address under
        // "addressInfo" is shown through loadAddress, which also replaces the address that
        // getAddressId uses for the next exchange.
        if((resultCode == 111 || resultCode == 112) && data !=null){
            Address address = (Address) data.getSerializableExtra("addressInfo");
            if(address!=null)
                loadAddress(address);
        }
    }
}
