/*
 * Shows an order's name, number and price from the payinfo extra and starts payment through
 * PayPresenter when the pay button is tapped. The getters hand the key and the PayBean to the
 * presenter. paySuccess sets AppConstant.CODE_PAYOK as the result and closes the screen.
 * payUnfinished keeps the screen open and shows the status line.
 */
package com.zenrilix.zenrilix.frame.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.util.AppConstant;

/**
 * 订单支付：显示 extra "payinfo" 的商品名、订单号、金额；支付成功以结果码 88 返回
 */
public class PayActivity extends BaseActivity implements IPayView {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_ordersn)
    TextView tv_ordersn;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_paysts)
    TextView tv_paysts;
    @Bind(R.id.btn_pay)
    Button btn_pay;

    private PayBean payBean;
    private PayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setToolBarTitle("订单支付");
        payPresenter = new PayPresenter(this);
        payBean = (PayBean) getIntent().getSerializableExtra(AppConstant.PAYINFO_KEY);
        // Without the extra the labels stay blank and getPayBean returns null.
        if (payBean != null) {
            tv_name.setText(payBean.getZhifu_name());
            tv_ordersn.setText(payBean.getZhifu_order());
            tv_price.setText("￥" + payBean.getZhifu_price());
        }
        // The status line starts hidden and is hidden again on each tap, so an earlier unfinished
        // message is not shown during a retry.
        tv_paysts.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_pay)
    public void btn_pay() {
        tv_paysts.setVisibility(View.GONE);
        payPresenter.pay();
    }

    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public PayBean getPayBean() {
        return payBean;
    }

    @Override
    public void paySuccess() {
        showTaost("支付成功");
        // Only the result code is set here, with no data intent.
        setResult(AppConstant.CODE_PAYOK);
        finish();
    }

    @Override
    public void payUnfinished() {
        tv_paysts.setVisibility(View.VISIBLE);
        tv_paysts.setText("支付未完成");
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // viewStyle is ignored, and any value other than VISIBLE dismisses the dialog.
        if (visibale == View.VISIBLE) {
            showDialog(this, "支付中...");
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
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests are cancelled in onStop, so they are dropped whenever the activity stops being
        // visible, not only when it is destroyed.
        MyApplication.getRequestQueue().cancelAll(IPayView.tag);
    }
}
