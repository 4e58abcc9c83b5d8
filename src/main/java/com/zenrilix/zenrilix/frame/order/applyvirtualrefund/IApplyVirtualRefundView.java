/*
 * Contract the virtual-refund screen fulfils for ApplyVirtualRefundPresenter: it supplies the key,
 * the order number, the selected codes and the message, and it receives the success callback.
 */
package com.zenrilix.zenrilix.frame.order.applyvirtualrefund;

import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface IApplyVirtualRefundView extends IBaseView {
    String tag = "ApplyVirtualRefundActivity";

    String getMyKey();

    String getOrderSn();

    /**
     * 所选兑换码的rec_id，以逗号分隔；未选择时为空
     */
    String getSelectRecIds();

    String getRefundMessage();

    void submitSuccess();
}
