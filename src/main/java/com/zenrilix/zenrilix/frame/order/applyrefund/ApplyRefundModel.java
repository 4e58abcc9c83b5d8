/*
 * Sends the refund screen's network calls: two reason-list lookups, refund or complaint
 * submission, virtual-order refund submission, and picture upload. Each request method builds an
 * anonymous RequestModel subclass with a fixed endpoint and the tag given at construction. Its
 * onSuccess, onFailure and errorLoginKey callbacks relay the result to the caller's
 * ResponseLisener as success, failure and errorKey. Submission parameters travel either in the URL
 * query or in a string map, depending on the endpoint. Picture upload goes through the static
 * PictureUpLoadModel helper under the fixed "refund" key instead.
 */
package com.zenrilix.zenrilix.frame.order.applyrefund;

import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.ComplaintReason;
import com.zenrilix.zenrilix.bean.order.RefundReason;
import com.zenrilix.zenrilix.bean.order.RefundResult;
import com.zenrilix.zenrilix.bean.order.SubmitRefundBean;
import com.zenrilix.zenrilix.bean.userinfo.PhotoUpBean;
import com.zenrilix.zenrilix.frame.basemodel.PictureUpLoadModel;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

import java.util.HashMap;
import java.util.Map;

public class ApplyRefundModel  implements IApplyRefundModel {
    /**
     * Tag passed to every RequestModel built here; the presenter supplies IApplyRefundView.tag.
     */
    private String tag;
    public ApplyRefundModel(String tag) {
        this.tag = tag;
    }
    @Override
    public void getRefundReason(final ResponseLisener<RefundReason> lisenter) {
        String url = "http://api.shop.example/v1/return/reason";
        // The lookup passes null where the submit methods pass a parameter map, plus a trailing 0
        // argument. The reason list comes back as a single RefundReason whose datas the presenter
        // reads.
        RequestModel<RefundReason> requestModel = new RequestModel<RefundReason>(RefundReason.class,url,tag,null,0) {
            @Override
            public void onSuccess(RefundReason refundReason) {
                lisenter.success(refundReason);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void getComplainReason(final ResponseLisener<ComplaintReason> lisenter) {
        String url = "http://api.shop.example/v1/return/complaint_reason" ;
        // Complaint subjects use a separate endpoint and bean type, ComplaintReason, which the
        // presenter converts into RefundReason entries.
        RequestModel<ComplaintReason> requestModel = new RequestModel<ComplaintReason>(ComplaintReason.class,url,tag,null,0) {
            @Override
            public void onSuccess(ComplaintReason complaintReason) {
                lisenter.success(complaintReason);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }

    @Override
    public void submitRefund(SubmitRefundBean submitRefundBean, final ResponseLisener<RefundResult> lisener) {
        final Map<String,String> map = new HashMap<String, String>();
        // The endpoint is picked from the bean's type: "1" gives return/price, "2" gives
        // return/goods and "3" gives return/complaints. Any other type, including null, leaves the
        // bare base URL. Key and platform go in the query string, so type "2" with key k gives
        // .../v1/return/goods?key=k&type=android.
        String url = "http://api.shop.example/v1/" ;
        if ("1".equals(submitRefundBean.getType())){
            url += "return/price?key=" + submitRefundBean.getKey() + "&type=android" ;

        }else if ("2".equals(submitRefundBean.getType())){
            url += "return/goods?key=" + submitRefundBean.getKey() + "&type=android";
        }else if ("3".equals(submitRefundBean.getType())){
            url += "return/complaints?key=" + submitRefundBean.getKey() + "&type=android";
        }


        // Complaints (type "3") send the same bean values under different field names: the reason
        // id goes out as subject_id, the buyer message as complain_content, and the reason text is
        // also sent as subject_content. Refund types send reason_id and buyer_message instead.
        if ("3".equals(submitRefundBean.getType())) {
            map.put("order_sn", submitRefundBean.getOrder_sn());
            map.put("goods_id",submitRefundBean.getGoods_id());
            map.put("subject_id", submitRefundBean.getReason_id());
            map.put("subject_content", submitRefundBean.getSubject_content() );
            map.put("complain_content", submitRefundBean.getBuyer_message());
        }else{
            map.put("order_sn", submitRefundBean.getOrder_sn());
            map.put("goods_id",submitRefundBean.getGoods_id());
            map.put("reason_id", submitRefundBean.getReason_id());
            map.put("buyer_message", submitRefundBean.getBuyer_message());
        }

        // Picture fields are added only when set, so a submission with no uploaded pictures sends
        // no pic keys. These fields hold the filenames returned by upload, not local paths.
        if (submitRefundBean.getPic1() != null) map.put("pic1", submitRefundBean.getPic1());
        if (submitRefundBean.getPic2() != null) map.put("pic2", submitRefundBean.getPic2());
        if (submitRefundBean.getPic3() != null) map.put("pic3", submitRefundBean.getPic3());
        // Unlike the lookups, this request carries the form map and has no trailing 0 argument.
        RequestModel<RefundResult> requestModel = new RequestModel<RefundResult>(RefundResult.class,url,tag,map) {
            @Override
            public void onSuccess(RefundResult refundReason) {
                lisener.success(refundReason);
            }

            @Override
            public void onFailure(String code, String message) {
                lisener.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisener.errorKey();
            }
        };

    }

    @Override
    public void submitVirtualRefund(String key,String buyer_message,String rec_id,String order_sn,final ResponseLisener<EmptyBean> lisenter) {
        // Virtual orders use one endpoint and send key and type inside the map, rather than in the
        // query string as submitRefund does.
        String url = "http://api.shop.example/v1/return/vrprice" ;
        Map<String,String> map = new HashMap<String, String>();
        map.put("key",key);
        map.put("type", "android");
        map.put("buyer_message", buyer_message);
        map.put("rec_id",rec_id);
        map.put("order_sn", order_sn);
        RequestModel<EmptyBean> requestModel = new RequestModel<EmptyBean>(EmptyBean.class,url,tag,map) {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                lisenter.success(emptyBean);
            }

            @Override
            public void onFailure(String code, String message) {
                lisenter.failure(code,message);
            }

            @Override
            public void errorLoginKey() {
                lisenter.errorKey();
            }
        };
    }


    @Override
    public void uploadPicture(String filePath,final ResponseLisener<PhotoUpBean> lisenter) {
        // Delegates to the uploader with the fixed "refund" key. The presenter calls
        // PictureUpLoadModel directly and chooses "complain" for complaints.
        PictureUpLoadModel.uploadPicture("refund", filePath, new ResponseLisener<PhotoUpBean>() {
            @Override
            public void success(PhotoUpBean model) {
                lisenter.success(model);
            }

            @Override
            public void failure(String code, String message) {
                lisenter.failure(code,message);
            }

            @Override
            public void errorKey() {

            }
        });
    }
}
