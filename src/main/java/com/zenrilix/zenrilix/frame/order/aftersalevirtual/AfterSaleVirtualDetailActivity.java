/*
 * Shows one virtual-order refund record. onCreate builds the screen, reads the refund number from
 * the "refundid" extra and asks AfterSaleVirtualPresenter to fetch the detail. The presenter pulls
 * the login key and refund number back through getMyKey and getRefunSn. Results return through
 * loadAfterSale, which fills the text views, while setLoadingVisibility, goToast and errorKey
 * carry the loading, message and invalid-login states.
 */
package com.zenrilix.zenrilix.frame.order.aftersalevirtual;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.order.AfterSaleVirtual;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

/**
 * 虚拟订单-退款详情
 */
public class AfterSaleVirtualDetailActivity extends BaseActivity implements IAfterSaleVirtualView{

    @Bind(R.id.loadingview)
    LoadingView loadingview;

    @Bind(R.id.tv_store)
    TextView tv_store;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_opinion)
    TextView tv_opinion;
    @Bind(R.id.tv_remark)
    TextView tv_remark;

    private AfterSaleVirtualPresenter afterSalePresenter;
    private String refundSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersalevirtualdetail);
        setToolBarTitle("退款信息详情");
        afterSalePresenter=new AfterSaleVirtualPresenter(this);
        // This must be set before the request below, because the presenter reads it through
        // getRefunSn. If the extra is missing the value is null, and the presenter shows a toast
        // instead of requesting.
        refundSn = getIntent().getStringExtra("refundid");
        afterSalePresenter.getAfterSaleDetail();
    }

    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public String getRefunSn() {
        return refundSn;
    }

    @Override
    public void loadAfterSale(AfterSaleVirtual data) {
        // tv_store shows the refund number and tv_time the amount with a yuan suffix, so an amount
        // of 20.00 shows "20.00元".
        tv_store.setText(data.getRefund_sn());
        tv_time.setText(data.getRefund_amount()+"元");
        tv_content.setText(data.getBuyer_message());
        tv_code.setText(getCode(data.getCode_sn()));
        tv_opinion.setText(data.getMyAdmin_sts());
        // When Tools.isEmpty reports the admin message as empty, the remark is set to an empty
        // string instead of the raw value.
        if(Tools.isEmpty(data.getAdmin_message())){
            tv_remark.setText("");
        }else
            tv_remark.setText(data.getAdmin_message());
    }

    /**
     * Joins the codes one per line with no trailing newline, so ["A1","B2"] gives "A1\nB2". A null
     * or empty list gives "". Because the separator test uses the buffer length, a leading empty
     * code makes the next code join without a newline.
     */
    private String getCode(List<String> list){
        StringBuffer sb=new StringBuffer("");
        if(list==null) return "";
        for(int i=0;i<list.size();i++){
            if(sb.length()==0)
                sb.append(list.get(i));
            else
                sb.append("\n"+list.get(i));
        }
        return sb.toString();
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // VISIBLE with style 20000 shows the view in state 100003, and style 30000 shows it in
        // state 100002. Any other style leaves the view unchanged. INVISIBLE hides it as GONE and
        // sets state 100001. Passing GONE itself does nothing.
        if (visibale == View.VISIBLE){
            if (20000==viewStyle){
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            }else if (30000 == viewStyle){
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }}else if (View.INVISIBLE==visibale){
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
        }
    }

    @Override
    public void goToast(String msg) {
        showTaost(msg);
    }

    @Override
    public void errorKey() {
        clearLoginDatas(true);
        finish();
    }
}
