/*
 * Lets the user file a refund, a return or a trade complaint for one order item, chosen by the
 * "refund_type" extra. initView reads the order item, type, order number and two list positions
 * from the intent, shows the sections and labels for that type, and asks ApplyRefundPresenter for
 * the reason list. That list arrives in loadReasonList and backs the drop-down picker. The
 * presenter later reads the form through the getters, and the chosen reason travels in the tag of
 * its view. On success the positions go back to the caller with result code 102.
 */
package com.zenrilix.zenrilix.frame.order.applyrefund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.bean.order.RefundReason;
import com.zenrilix.zenrilix.frame.baseview.CameraManagerActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.dialog.RefundReasonPopWindow;

import java.util.List;

/**
 * 退款申请
 * */
public class ApplyRefundActivity extends CameraManagerActivity implements IApplyRefundView{

    @Bind(R.id.layout_complaint)
    LinearLayout layout_complaint; //投诉
    @Bind(R.id.layout_refund)
    LinearLayout layout_refund; //退款
    @Bind(R.id.layout_returngoods)
    LinearLayout layout_returngoods; //退货

    @Bind(R.id.tv_reason_title)
    TextView tv_reason_title;  //原因标签
    @Bind(R.id.et_refundreason)
    EditText et_refundreason; //原因
    @Bind(R.id.layout_refundmoney)
    RelativeLayout layout_refundmoney;
    @Bind(R.id.tv_money_title)
    TextView tv_money_title; //退款金额 标签
    @Bind(R.id.tv_refundmoney)
    TextView tv_refundmoney; //退款金额
    @Bind(R.id.layout_refundnumber)
    RelativeLayout layout_refundnumber;
    @Bind(R.id.tv_number_title)
    TextView tv_number_title; //退货数量 标签
    @Bind(R.id.tv_refundnumber)
    TextView tv_refundnumber; //退货数量
    @Bind(R.id.tv_refunddetail)
    TextView tv_refunddetail; //详情标签
    @Bind(R.id.et_refunddetail)
    EditText et_refunddetail; //具体详情

    @Bind(R.id.img_pictureone)
    FrescoDraweeView img_pictureone; //问题图片
    @Bind(R.id.img_picturetwo)
    FrescoDraweeView img_picturetwo; //问题图片
    @Bind(R.id.img_picturethree)
    FrescoDraweeView img_picturethree; //问题图片

    @Bind(R.id.btn_submit)
    TextView btn_submit; //提交

    private ApplyRefundPresenter applyRefundPresenter; //申请退款-Presenter

    private OrderGoods orderGoods; //订单商品信息
    /**
     * initView overwrites this default with the "refund_type" extra. A missing extra therefore
     * gives null, and none of the type branches sets up the form.
     */
    private String type="1"; // 申请类型：1：退款，2，退货，3：交易投诉 默认为退款
    private String orderSN; //订单编号
    private RefundReasonPopWindow popReason;
    /**
     * Each defaults to 0 when its extra is absent and is sent back unchanged in submitSuccess.
     */
    private int position,superposition; //返回的位置信息



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyrefund);
        initView();
    }

    private void initView() {
        applyRefundPresenter=new ApplyRefundPresenter(this);

        Intent intent=getIntent();
        if (intent!=null){
            orderGoods= (OrderGoods) intent.getSerializableExtra("orderGoodsInfo");
            type=intent.getStringExtra("refund_type");
            orderSN=intent.getStringExtra("orderSn");
            superposition=intent.getIntExtra("superposition", 0);
            position=intent.getIntExtra("position",0);

        }else {
            finish();
        }


        // Types "1" and "2" show the money row from goods_pay_price, so 59.00 shows "￥59.00". Type
        // "2" also shows the returned quantity. Type "3" shows only the complaint section and does
        // not read orderGoods here. Any other value shows no section, but the reason list is still
        // requested.
        if ("1".equals(type)){
            setToolBarTitle("退款申请");
            layout_refund.setVisibility(View.VISIBLE);
            layout_refundmoney.setVisibility(View.VISIBLE);
            tv_reason_title.setText("退款原因：");
            tv_money_title.setText("退款金额：");
            tv_refunddetail.setText("退款说明：");
            tv_refundmoney.setText("￥"+orderGoods.getGoods_pay_price());
        }else if ("2".equals(type)){
            setToolBarTitle("退货申请");
            layout_returngoods.setVisibility(View.VISIBLE);
            layout_refundmoney.setVisibility(View.VISIBLE);
            layout_refundnumber.setVisibility(View.VISIBLE);
            tv_reason_title.setText("退货原因：");
            tv_money_title.setText("退款金额：");
            tv_refundmoney.setText("￥"+orderGoods.getGoods_pay_price());
            tv_refunddetail.setText("退货说明：");
            tv_number_title.setText("退货数量：");
            tv_refundnumber.setText(orderGoods.getGoods_num());
        }else if ("3".equals(type)){
            setToolBarTitle("交易投诉");
            layout_complaint.setVisibility(View.VISIBLE);
            tv_reason_title.setText("投诉主题：");
            tv_refunddetail.setText("投诉说明：");
        }

        // The request is made for every type. Until loadReasonList runs, popReason stays null, and
        // tapping the reason field only shows a failure toast.
        applyRefundPresenter.getReasonList(type);
    }


    @OnClick(R.id.et_refundreason)
    public void et_refundreason(){
        // A new listener is set on each tap. Picking a reason stores the RefundReason object in
        // the field's tag, where getSelectReason reads it, and shows its text. The popup matches
        // the field's width and opens just below it.
        if (popReason!=null){
            popReason.setLisenter(new RefundReasonPopWindow.SelectReasonLisenter() {
                @Override
                public void select(RefundReason reason) {
                    et_refundreason.setTag(reason);
                    et_refundreason.setText(reason.getReason_info());
                }
            });
            popReason.setWidth(et_refundreason.getWidth());
            popReason.showAsDropDown(et_refundreason);
        }else{
            showTaost("加载失败！");
        }
    }


    /** 图片获取*/
    @OnClick(R.id.img_pictureone)
    public void img_pictureone(){
        // getPicOne later reads this slot's tag as a String, so the slot's value reaches the
        // presenter through that tag.
        addPhoto(ApplyRefundActivity.this,img_pictureone);
    }

    @OnClick(R.id.img_picturetwo)
    public void img_picturetwo(){
        addPhoto(ApplyRefundActivity.this,img_picturetwo);
    }

    @OnClick(R.id.img_picturethree)
    public void img_picturethree(){
        addPhoto(ApplyRefundActivity.this,img_picturethree);
    }

    /**
     * 提交申请
     * */
    @OnClick(R.id.btn_submit)
    public void btn_submit(){
        // submit takes no arguments. The form values reach the presenter through the
        // IApplyRefundView getters below.
        applyRefundPresenter.submit();
    }



    @Override
    public void loadReasonList(List<RefundReason> datas) {
       // Each call builds a new popup from datas and replaces any earlier one.
       popReason=new RefundReasonPopWindow(ApplyRefundActivity.this,datas);
    }

    @Override
    public String getOrderSn() {
        return orderSN;
    }

    @Override
    public String getMyKy() {
        return getLoginKey();
    }

    @Override
    public String getRefundType() {
        return type;
    }

    @Override
    public String getGoodsId() {
        // Needs the "orderGoodsInfo" extra. Without it orderGoods is null and this call throws a
        // NullPointerException.
        return orderGoods.getGoods_id();
    }



    @Override
    public RefundReason getSelectReason() {
        // Returns null until a reason is picked. The cast holds because the popup listener is the
        // only code shown that sets this tag.
        return (RefundReason) et_refundreason.getTag();
    }

    @Override
    public String getReasonDetail() {
        // The text is trimmed, so a detail made only of spaces comes back as an empty string.
        return et_refunddetail.getText().toString().trim();
    }

    @Override
    public String getPicOne() {
        // The tag must hold a String. It is null when nothing was stored in it.
        return (String) img_pictureone.getTag();
    }

    @Override
    public String getPicTwo() {
        return (String) img_picturetwo.getTag();
    }

    @Override
    public String getPicThree() {
        return (String) img_picturethree.getTag();
    }

    /**
     * 上传时显示对话框形式的loading
     * */
    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // viewStyle is ignored here. VISIBLE shows a dialog with an upload message, and any other
        // value dismisses it.
        if (visibale == View.VISIBLE){
            showDialog(ApplyRefundActivity.this,"上传数据...");
        }else{
            dismissDialog();
        }
    }

    @Override
    public void goToast(String msg) {
        showTaost(msg);
    }

    @Override
    public void submitSuccess() {
        showTaost("提交成功");
        //带回位置信息供调用方刷新数据
        Intent intent=new Intent();
        intent.putExtra("superposition",superposition);
        intent.putExtra("position",position);
        // Result code 102 carries both positions, so the caller must check for 102 to pick them
        // up.
        setResult(102,intent);
        finish();
    }

    @Override
    public void errorKey() {
        clearLoginDatas(true);
        finish();
    }
}
