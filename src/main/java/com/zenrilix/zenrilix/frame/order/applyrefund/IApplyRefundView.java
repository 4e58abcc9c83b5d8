/*
 * Contract the apply-refund screen implements for its presenter. Getters supply the order, key,
 * goods id, refund type, selected reason, detail text and up to three picture paths. Callbacks
 * receive the reason list and submit success.
 */
package com.zenrilix.zenrilix.frame.order.applyrefund;

import com.zenrilix.zenrilix.bean.order.RefundReason;
import com.zenrilix.zenrilix.frame.baseview.IBaseView;

import java.util.List;

public interface IApplyRefundView extends IBaseView {
    String tag = "ApplyRefundActivity" ;

    String getOrderSn() ;
    String getRefundType() ;
    String getMyKy() ;

    String getGoodsId() ;

    void loadReasonList(List<RefundReason> lsitsdatas);

    RefundReason getSelectReason() ;
    String  getReasonDetail() ;
    String getPicOne() ;
    String getPicTwo() ;
    String getPicThree() ;
    void  submitSuccess() ;
}
