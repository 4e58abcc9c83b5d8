/*
 * Refund request for a virtual order. The goods summary and the refundable codes come from the
 * "Virtualorder" extra and the order number from a separate "orderSn" extra. The adapter marks
 * codes as selected. ApplyVirtualRefundPresenter reads the key, order number, selected ids and
 * reason through the getters, and requests under IApplyVirtualRefundView.tag are cancelled on
 * destroy.
 */
package com.zenrilix.zenrilix.frame.order.applyvirtualrefund;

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
import com.zenrilix.zenrilix.adapter.order.CouponCodeRefundAdapter;
import com.zenrilix.zenrilix.bean.order.CouponCode;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟订单退款：选择未使用的兑换码并填写说明，订单由 extra "Virtualorder" 传入
 */
public class ApplyVirtualRefundActivity extends BaseActivity implements IApplyVirtualRefundView {
    @Bind(R.id.image_goods)
    FrescoDraweeView image_goods;
    @Bind(R.id.tv_goodsname)
    TextView tv_goodsname;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.et_reason)
    EditText et_reason;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private ApplyVirtualRefundPresenter applyVirtualRefundPresenter;
    /**
     * Starts empty so the adapter and getSelectRecIds work when no order or no refundable codes
     * are passed.
     */
    private List<CouponCode> codeList = new ArrayList<>();
    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyvirtualrefund);
        setToolBarTitle("申请退款");
        applyVirtualRefundPresenter = new ApplyVirtualRefundPresenter(this);
        Intent intent = getIntent();
        // The order number is a separate extra and is read even when the order object is missing.
        orderSn = intent.getStringExtra("orderSn");
        VirtualOrder virtualOrder = (VirtualOrder) intent.getSerializableExtra("Virtualorder");
        if (virtualOrder != null) {
            image_goods.setUrl(virtualOrder.getGoods_image());
            tv_goodsname.setText(virtualOrder.getGoods_name());
            tv_price.setText("￥" + virtualOrder.getGoods_price());
            // Only the codes CouponCode reports as refundable are listed; a null result keeps the
            // empty list.
            List<CouponCode> canRefund = CouponCode.getCanRefunList(virtualOrder.getCode());
            if (canRefund != null) {
                codeList = canRefund;
            }
        }
        // The adapter gets this same list object, so getSelectRecIds sees the selection state left
        // on its CouponCode items.
        listview.setAdapter(new CouponCodeRefundAdapter(this, codeList));
    }

    @OnClick(R.id.btn_submit)
    public void btn_submit() {
        applyVirtualRefundPresenter.submit();
    }

    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public String getOrderSn() {
        return orderSn;
    }

    @Override
    public String getSelectRecIds() {
        // Joins the rec ids of items whose isSelect is "1" with commas. Selected ids 11 and 14
        // give "11,14", and no selection gives "".
        StringBuilder recIds = new StringBuilder();
        for (int i = 0; i < codeList.size(); i++) {
            if ("1".equals(codeList.get(i).getIsSelect())) {
                // A comma goes before every id except the first, so there is never a leading or
                // trailing comma.
                if (recIds.length() > 0) {
                    recIds.append(",");
                }
                recIds.append(codeList.get(i).getRec_id());
            }
        }
        return recIds.toString();
    }

    @Override
    public String getRefundMessage() {
        return et_reason.getText().toString().trim();
    }

    @Override
    public void submitSuccess() {
        showTaost("提交成功");
        finish();
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (visibale == View.VISIBLE) {
            // The "提交中..." dialog covers the whole submit; any other visibility dismisses it.
            showDialog(this, "提交中...");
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
        // Clears the login data with true and closes, as UserInfoActivity does.
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getRequestQueue().cancelAll(IApplyVirtualRefundView.tag);
    }
}
