/*
 * Screen that confirms a virtual goods purchase and passes it on to payment. onCreate inflates the
 * layout. initialize then reads goods_id and goods_num from the Intent, asks SubTeaOrderPresenter
 * for the order and wires the pay area. When the presenter calls loadDatas, the order is shown and
 * kept in model. Tapping the pay area then packs its fields into a PayBean and opens PayActivity.
 * A failed request or a rejected login key closes the screen.
 */
package com.zenrilix.zenrilix.frame.order.submitorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.order.SubTeaOrder;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.google.gson.Gson;

public class SubmitTeaOrderActivity extends BaseActivity implements ISubTeaOrderView{

    private String login_key;
    private TextView tv_virtual_dingdan_phone, tv_virtual_details, tv_virtual_date, tv_vitual_price, tv_virtual_name;
    private FrescoDraweeView image_virtual_order_list_item;
    private RelativeLayout raly_virtual_dingdan_go_zhifu;
    private SharedPreferences share;
    private String cart_id;
    private Gson gson;
    private String url_virtual;
    /**
     * Null until loadDatas runs; while it is null, the pay click does nothing.
     */
    private SubTeaOrder model;

    /**
     * Goods id read from the Intent and reused as the PayBean details id.
     */
    private String goodsId;



    /**
     * Filled through SubmitTeaOrderActivity$$ViewBinder, unlike the views looked up in findID.
     */
    @Bind(R.id.tv_buynum)
    TextView tv_buynum;
    @Bind(R.id.tv_price)
    TextView tv_price;

    private SubTeaOrderPresenter subTeaOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitteaorder);
        initialize();
    }


    private void initialize() {
        setToolBarTitle("提交订单");
        showDialog(this, "加载中...");
        subTeaOrderPresenter=new SubTeaOrderPresenter(this);
        goodsId = getIntent().getStringExtra("goods_id");
        String goodsNum=getIntent().getStringExtra("goods_num");
        subTeaOrderPresenter.initdatas(getLoginKey(),goodsId,goodsNum);
        // Prefixes the count with x, so goods_num "2" shows "x2"; a missing extra shows "xnull"
        // through string concatenation.
        tv_buynum.setText("x"+goodsNum);
        findID();
        myclick();
    }

    /**
     * Stores the order for the pay click and fills the views. The amount appears in two places,
     * each prefixed with ￥: an amount of "25.00" shows "￥25.00".
     */
    @Override
    public void loadDatas(final SubTeaOrder model) {
        this.model=model;
        tv_virtual_name.setText(model.getGoods_name());
        tv_vitual_price.setText("￥" + model.getApi_pay_amount());
        tv_virtual_dingdan_phone.setText(model.getBuyer_phone());
        image_virtual_order_list_item.setUrl(model.getGoods_image());
        tv_virtual_date.setText(model.getBuyer_time());
        tv_price.setText("￥"+model.getApi_pay_amount());
    }

    /**
     * A rejected key clears the saved login data and closes the screen.
     */
    @Override
    public void errorKey() {
        clearLoginDatas(true);
        finish();
    }

    /**
     * Ignores both arguments and always dismisses the loading dialog, whether the presenter asks
     * to show or to hide it.
     */
    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        dismissDialog();
    }

    /**
     * The presenter uses this for request failures, so a failure shows its message and then closes
     * the screen.
     */
    @Override
    public void goToast(String message) {
        showTaost(message);
        finish();
    }


    /**
     * Looks up the views not bound by annotation and reads the saved key from the login
     * preferences, defaulting to an empty string.
     */
    private void findID() {
        raly_virtual_dingdan_go_zhifu = (RelativeLayout) findViewById(R.id.raly_virtual_dingdan_go_zhifu);
        image_virtual_order_list_item = (FrescoDraweeView) findViewById(R.id.image_virtual_order_list_item);
        tv_virtual_name = (TextView) findViewById(R.id.tv_virtual_name);
        tv_virtual_details = (TextView) findViewById(R.id.tv_virtual_details);
        tv_virtual_date = (TextView) findViewById(R.id.tv_virtual_date);
        tv_vitual_price = (TextView) findViewById(R.id.tv_vitual_price);
        tv_virtual_dingdan_phone = (TextView) findViewById(R.id.tv_virtual_dingdan_phone);
        gson = new Gson();
        url_virtual = "http://www.store.example//app/index.php?act=member_vr_buy&op=buy_step3";
        share = getSharedPreferences("login", Context.MODE_PRIVATE);
        login_key = share.getString("key", "");
    }


    /**
     * Opens payment only once an order has loaded.
     */
    private void myclick() {
        raly_virtual_dingdan_go_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model!=null) {
                    Intent intent = new Intent(SubmitTeaOrderActivity.this, PayActivity.class);
                    PayBean payBean=new PayBean();
                    payBean.setDetails_id(goodsId);
                    // The goods name fills both the details and name fields. The pay serial,
                    // amount and order type come from the loaded order.
                    payBean.setZhifu_details(model.getGoods_name());
                    payBean.setZhifu_name(model.getGoods_name());
                    payBean.setZhifu_order(model.getPay_sn());
                    payBean.setZhifu_price(model.getApi_pay_amount());
                    payBean.setOrder_type( model.getOrder_type());
                    Bundle bundle=new Bundle();
                    // The bean is passed as a Serializable extra under "payinfo". finish() removes
                    // this screen, so going back from payment skips it.
                    bundle.putSerializable("payinfo", payBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
