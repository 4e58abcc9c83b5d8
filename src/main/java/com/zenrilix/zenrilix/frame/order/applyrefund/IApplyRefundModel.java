/*
 * Declares the refund screen's data operations. Each one reports asynchronously through a
 * ResponseLisener typed to its response bean instead of returning a value. Reason lookups are
 * split into refund versus complaint, and submissions into physical versus virtual order. Picture
 * upload takes a local file path and yields a PhotoUpBean.
 */
package com.zenrilix.zenrilix.frame.order.applyrefund;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.ComplaintReason;
import com.zenrilix.zenrilix.bean.order.RefundReason;
import com.zenrilix.zenrilix.bean.order.RefundResult;
import com.zenrilix.zenrilix.bean.order.SubmitRefundBean;
import com.zenrilix.zenrilix.bean.userinfo.PhotoUpBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface IApplyRefundModel {
    /**
     * 获取退款原因
     * @param lisenter
     */
    void getRefundReason(ResponseLisener<RefundReason> lisenter) ;

    /**
     * 获取投诉原因
     * @param lisenter
     */
    void getComplainReason(ResponseLisener<ComplaintReason> lisenter) ;

    /**
     * 提交退款信息 实物
     * @param submitRefundBean
     * @param lisener
     */
    void submitRefund(SubmitRefundBean submitRefundBean, ResponseLisener<RefundResult> lisener);
    /**
     * 提交退款信息 虚拟
     * @param lisenter
     */void submitVirtualRefund(String key,String buyer_message,String rec_id,String order_sn ,ResponseLisener<EmptyBean> lisenter);
    /**
     * 上传图片
     * @param filepath
     * @param lisenter
     */
    void uploadPicture(String filepath,ResponseLisener<PhotoUpBean> lisenter);
}
