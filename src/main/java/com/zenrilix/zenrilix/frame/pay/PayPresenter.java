/*
 * Runs a two-step payment. It reads the order and key from the view, then asks the model for
 * payment parameters. It hands those parameters as JSON to PayProvider.pay, and only when that
 * returns PAID does it report the payment through the model's notifyPaid before calling
 * paySuccess. The loading indicator is shown before the first request and hidden when either
 * request succeeds or fails. errorKey from either request is passed straight to the view. Failures
 * toast the server message, or a fixed text when the message is empty.
 */
package com.zenrilix.zenrilix.frame.pay;

import android.view.View;

import com.google.gson.Gson;
import com.zenrilix.stubs.pay.PayProvider;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.bean.pay.WXPayDatas;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

/**
 * 支付：取商城的支付参数交给支付服务，支付完成后通知商城
 */
public class PayPresenter {
    private IPayView payView;
    private IPayModel payModel;

    public PayPresenter(IPayView payView) {
        this.payView = payView;
        payModel = new PayModel(IPayView.tag);
    }

    public void pay() {
        final PayBean payBean = payView.getPayBean();
        final String key = payView.getMyKey();
        // Without both an order and a key nothing is requested, and the view gets no callback at
        // all.
        if (payBean == null || Tools.isEmpty(key)) {
            return;
        }
        payView.setLoadingVisibility(View.VISIBLE, 10000);
        payModel.getPayParams(key, payBean.getZhifu_order(), payBean.getOrder_type(), new ResponseLisener<WXPayDatas>() {
            @Override
            public void success(WXPayDatas model) {
                // PayProvider.pay returns its state directly here; any value other than PAID ends
                // in payUnfinished without contacting the shop.
                int state = PayProvider.pay(new Gson().toJson(model));
                if (state == PayProvider.PAID) {
                    // The loading indicator stays visible here; notifyShop hides it once the
                    // shop's answer arrives.
                    notifyShop(key, payBean);
                } else {
                    payView.setLoadingVisibility(View.INVISIBLE, 10000);
                    payView.payUnfinished();
                }
            }

            @Override
            public void failure(String code, String message) {
                payView.setLoadingVisibility(View.INVISIBLE, 10000);
                if (Tools.isEmpty(message)) {
                    payView.goToast("获取支付信息失败");
                } else {
                    payView.goToast(message);
                }
            }

            @Override
            public void errorKey() {
                payView.errorKey();
            }
        });
    }

    /**
     * Sends the same key, order number and order type that were used for getPayParams; paySuccess
     * is called only when this report succeeds, otherwise the view just shows a toast.
     */
    private void notifyShop(String key, PayBean payBean) {
        payModel.notifyPaid(key, payBean.getZhifu_order(), payBean.getOrder_type(), new ResponseLisener<EmptyBean>() {
            @Override
            public void success(EmptyBean model) {
                payView.setLoadingVisibility(View.INVISIBLE, 10000);
                payView.paySuccess();
            }

            @Override
            public void failure(String code, String message) {
                payView.setLoadingVisibility(View.INVISIBLE, 10000);
                if (Tools.isEmpty(message)) {
                    payView.goToast("支付结果提交失败");
                } else {
                    payView.goToast(message);
                }
            }

            @Override
            public void errorKey() {
                payView.errorKey();
            }
        });
    }
}
