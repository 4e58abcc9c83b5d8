/*
 * Validates a virtual-order refund request taken from the view, sends it through the shared refund
 * model, and routes the outcome back to the view. submit reads the selected rec ids and the
 * message and checks them in that order. It then needs a login key before it shows loading and
 * calls submitVirtualRefund. The callbacks hide loading and then report success, show a toast, or
 * hand a bad key to the view.
 */
package com.zenrilix.zenrilix.frame.order.applyvirtualrefund;

import android.view.View;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.order.applyrefund.ApplyRefundModel;
import com.zenrilix.zenrilix.frame.order.applyrefund.IApplyRefundModel;
import com.zenrilix.zenrilix.util.Tools;

public class ApplyVirtualRefundPresenter {
    private IApplyVirtualRefundView applyVirtualRefundView;
    private IApplyRefundModel applyRefundModel;

    public ApplyVirtualRefundPresenter(IApplyVirtualRefundView applyVirtualRefundView) {
        this.applyVirtualRefundView = applyVirtualRefundView;
        // The ordinary refund model is reused here, given this view's tag string instead of its
        // own.
        applyRefundModel = new ApplyRefundModel(IApplyVirtualRefundView.tag);
    }

    public void submit() {
        String recIds = applyVirtualRefundView.getSelectRecIds();
        String message = applyVirtualRefundView.getRefundMessage();
        // Rec ids are checked before the message, so if both are empty only the select-a-code
        // toast appears.
        if (Tools.isEmpty(recIds)) {
            applyVirtualRefundView.goToast("请选择要退款的兑换码");
        } else if (Tools.isEmpty(message)) {
            applyVirtualRefundView.goToast("请输入退款说明");
        } else {
            String key = applyVirtualRefundView.getMyKey();
            // An empty key ends the call with no toast and no loading change; what getMyKey
            // returns in that case is up to the view.
            if (Tools.isEmpty(key)) {
                return;
            }
            // Loading is shown only after every check has passed, so each early exit above leaves
            // the screen untouched.
            applyVirtualRefundView.setLoadingVisibility(View.VISIBLE, 10000);
            applyRefundModel.submitVirtualRefund(key, message, recIds, applyVirtualRefundView.getOrderSn(), new ResponseLisener<EmptyBean>() {
                @Override
                public void success(EmptyBean model) {
                    applyVirtualRefundView.setLoadingVisibility(View.INVISIBLE, 10000);
                    applyVirtualRefundView.submitSuccess();
                }

                @Override
                public void failure(String code, String message) {
                    applyVirtualRefundView.setLoadingVisibility(View.INVISIBLE, 10000);
                    // An empty server message falls back to the generic submit-failed toast.
                    if (Tools.isEmpty(message)) {
                        applyVirtualRefundView.goToast("提交失败");
                    } else {
                        applyVirtualRefundView.goToast(message);
                    }
                }

                @Override
                public void errorKey() {
                    applyVirtualRefundView.errorKey();
                }
            });
        }
    }
}
