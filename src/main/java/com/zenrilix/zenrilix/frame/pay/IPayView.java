/*
 * What PayActivity offers its presenter: the login key and payment details going in, and the two
 * payment outcomes coming out.
 */
package com.zenrilix.zenrilix.frame.pay;

import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

public interface IPayView extends IBaseView {
    String tag = "PayActivity";

    String getMyKey();

    PayBean getPayBean();

    /**
     * 支付完成且已通知商城
     */
    void paySuccess();

    /**
     * 支付未完成
     */
    void payUnfinished();
}
