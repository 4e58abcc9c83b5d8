/*
 * Drives the apply-refund screen: it loads the reason list for the chosen refund type into the
 * view. On submit it reads and validates the form from the view, uploads any chosen pictures one
 * at a time, and then posts the refund or complaint. The view is both the source of input through
 * its getters and the target of results, while the model, built with the view's tag, does the
 * network work. Form values and picture filenames collect in one SubmitRefundBean that is passed
 * along the upload chain and then to the submit request.
 */
package com.zenrilix.zenrilix.frame.order.applyrefund;

import android.view.View;

import com.zenrilix.zenrilix.bean.order.ComplaintReason;
import com.zenrilix.zenrilix.bean.order.RefundReason;
import com.zenrilix.zenrilix.bean.order.RefundResult;
import com.zenrilix.zenrilix.bean.order.SubmitRefundBean;
import com.zenrilix.zenrilix.bean.userinfo.PhotoUpBean;
import com.zenrilix.zenrilix.frame.basemodel.PictureUpLoadModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundPresenter {
    private IApplyRefundView applyRefundView;
    private IApplyRefundModel applyRefundModel;

    public ApplyRefundPresenter(IApplyRefundView applyRefundView) {
        this.applyRefundView = applyRefundView;
        // The model is created with the view interface's constant tag, so every request from this
        // screen carries the same tag.
        applyRefundModel = new ApplyRefundModel(IApplyRefundView.tag);
    }

    /**
     * 获取退款原因列表
     */
    public void getReasonList(String refundType) {
        // Type "3" means a complaint. Its subjects arrive as ComplaintReason and are copied field
        // by field into RefundReason objects, so the view only ever receives one list type.
        if ("3".equals(refundType)) {
            applyRefundModel.getComplainReason(new ResponseLisener<ComplaintReason>() {
                @Override
                public void success(ComplaintReason model) {
                    List<ComplaintReason> lsitdatas = model.getDatas();
                    // A null datas list skips the view update entirely, while an empty list still
                    // reaches the view as an empty list.
                    if (lsitdatas != null) {
                        List<RefundReason> datas = new ArrayList<>();
                        for (int i = 0; i < lsitdatas.size(); i++) {
                            RefundReason temp = new RefundReason();
                            temp.setReason_id(lsitdatas.get(i).getComplain_subject_id());
                            temp.setReason_info(lsitdatas.get(i).getComplain_subject_content());
                            datas.add(temp);
                        }

                        applyRefundView.loadReasonList(datas);
                    }
                }

                @Override
                public void failure(String code, String message) {

                }

                @Override
                public void errorKey() {

                }
            });
        } else {
            applyRefundModel.getRefundReason(new ResponseLisener<RefundReason>() {
                @Override
                public void success(RefundReason model) {
                    // Refund reasons already are RefundReason, so their list goes to the view
                    // unchanged.
                    applyRefundView.loadReasonList(model.getDatas());
                }

                @Override
                public void failure(String code, String message) {

                }

                @Override
                public void errorKey() {

                }
            });
        }

    }

    /**
     * 获取传入参数提交到服务器
     */
    public void submit() {
        // Checks run in a fixed order and stop at the first problem. A blank type returns
        // silently, and a missing reason or blank detail shows a toast. No upload, request or
        // loading indicator starts until all checks pass.
        String type = applyRefundView.getRefundType();
        if (Tools.isEmpty(type)) {
            return;
        }
        final SubmitRefundBean submitRefundBean = new SubmitRefundBean();
        submitRefundBean.setOrder_sn(applyRefundView.getOrderSn());
        submitRefundBean.setKey(applyRefundView.getMyKy());
        submitRefundBean.setType(type);
        submitRefundBean.setGoods_id(applyRefundView.getGoodsId());
        RefundReason refundReason = applyRefundView.getSelectReason();
        if (refundReason == null) {
            applyRefundView.goToast("请选择原因");
            return;
        } else {
            submitRefundBean.setReason_id(refundReason.getReason_id());
            // The reason text is stored as subject_content, which only complaint submissions send.
            submitRefundBean.setSubject_content(refundReason.getReason_info());

        }
        String reasondetail = applyRefundView.getReasonDetail();
        if (Tools.isEmpty(reasondetail)) {
            applyRefundView.goToast("请输入详细说明");
            return;
        } else {
            submitRefundBean.setBuyer_message(reasondetail);
        }
        // Only non-blank picture paths are kept, in slot order, so the list is compacted. If only
        // the second and third pictures are set, the second becomes position 0 and is later stored
        // as pic1, and the third is stored as pic2.
        List<String> listString = new ArrayList<>();
        String pic1 = applyRefundView.getPicOne();
        if (!Tools.isEmpty(pic1)) {
            listString.add(pic1);
        }
        String pic2 = applyRefundView.getPicTwo();
        if (!Tools.isEmpty(pic2)) {
            listString.add(pic2);
        }
        String pic3 = applyRefundView.getPicThree();
        if (!Tools.isEmpty(pic3)) {
            listString.add(pic3);
        }
        // The loading indicator is shown here with 1000*10 (10000) as second argument. It is
        // hidden only inside toSubmitReafund's callbacks.
        applyRefundView.setLoadingVisibility(View.VISIBLE,1000*10);
        if (listString.size() == 0) {
            toSubmitReafund(submitRefundBean);
        } else {
            // Complaint pictures upload under the "complain" key; all others upload under
            // "refund".
            String uploaKey = "" ;
            if ("3".equals(type)) {
                uploaKey = "complain";
            } else {
                uploaKey = "refund" ;
            }
            uploadpicture(submitRefundBean,uploaKey,listString,0);

        }

    }

    /**
     * Uploads the pictures one after another by recursion. Each success stores the returned
     * filename in the slot matching its position, then either uploads position+1 or, at the last
     * position, submits. With three pictures the uploads go 0, 1, 2, followed by one submit. The
     * caller must pass a non-empty list and a position inside it.
     */
    private  void  uploadpicture(final SubmitRefundBean submitRefundBean, final String uploaKey, final List<String> listString, final int position){
        PictureUpLoadModel.uploadPicture(uploaKey, listString.get(position), new ResponseLisener<PhotoUpBean>() {
            @Override
            public void success(PhotoUpBean model) {
                if (position == 0 ){
                    submitRefundBean.setPic1(model.getFilename());
                }else if (position == 1){
                    submitRefundBean.setPic2(model.getFilename());
                }else {
                    submitRefundBean.setPic3(model.getFilename());
                }
                if (position == listString.size()-1) {
                    toSubmitReafund(submitRefundBean);
                } else {
                    if (position < listString.size()-1) {
                        uploadpicture(submitRefundBean,uploaKey,listString,position+1);
                    }
                }
            }

            // An upload failure or key error does not abort. The refund is submitted at once with
            // only the filenames stored so far, so pictures from this position on are left out.
            @Override
            public void failure(String code, String message) {
                toSubmitReafund(submitRefundBean);
            }

            @Override
            public void errorKey() {
                toSubmitReafund(submitRefundBean);
            }
        });
    }


    /**
     * Posts the assembled bean. Every outcome hides the loading indicator; success also reports to
     * the view, and failure shows the server message.
     */
    private void toSubmitReafund(final SubmitRefundBean submitRefundBean) {
        applyRefundModel.submitRefund(submitRefundBean, new ResponseLisener<RefundResult>() {
            @Override
            public void success(RefundResult model) {
                applyRefundView.submitSuccess();
                applyRefundView.setLoadingVisibility(View.INVISIBLE,1000*10);


            }

            @Override
            public void failure(String code, String message) {
                applyRefundView.setLoadingVisibility(View.INVISIBLE,1000*10);
                applyRefundView.goToast(message);
            }

            @Override
            public void errorKey() {
                applyRefundView.setLoadingVisibility(View.INVISIBLE,1000*10);

            }
        });
    }
}
