/*
 * Shows the details of one refund request. initView reads the "refundid" extra and asks
 * AfterSalePresenter for that record. The presenter reports back through IAfterSaleDetailView: it
 * passes the record to loadAfterDetail, switches the loading view, shows toasts, and calls
 * errorKey when the login key is rejected. loadAfterDetail fills the text fields and shows up to
 * three images. It also collects their URLs, and tapping an image opens PictureScanActivity on
 * that list.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.PictureScanActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.util.Tools;

import java.util.ArrayList;

public class AfterSaleDetailActivity extends BaseActivity implements IAfterSaleDetailView {

    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.tv_store)
    TextView tv_store;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.img_pic1)
    FrescoDraweeView img_pic1;
    @Bind(R.id.img_pic2)
    FrescoDraweeView img_pic2;
    @Bind(R.id.img_pic3)
    FrescoDraweeView img_pic3;
    @Bind(R.id.tv_opinion)
    TextView tv_opinion;
    @Bind(R.id.layout_photo)
    LinearLayout layout_photo;


    /**
     * Image URLs in the order loadAfterDetail added them; the position of a URL here is the page
     * the picture viewer opens on.
     */
    private ArrayList<String> pictures = new ArrayList<>();

    private AfterSalePresenter afterSalePresenter;
    private String refundID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersaledetail);
        setToolBarTitle("退款信息详情");
        initView();
    }
    private void initView(){
        Intent intent = getIntent();
        // The presenter is only created, and the request only sent, when an intent is present.
        if(intent !=null){
            refundID = intent.getStringExtra("refundid");
            afterSalePresenter = new AfterSalePresenter(this);
            afterSalePresenter.getAfterDetail(refundID);
        }
    }

    @Override
    public String getMyKy() {
        return getLoginKey();
    }

    @OnClick(R.id.img_pic1)
    public void img_pic1(){
        toPictureScan(0);
    }
    @OnClick(R.id.img_pic2)
    public void img_pic2(){
        toPictureScan(1);
    }
    @OnClick(R.id.img_pic3)
    public void img_pic3(){
        // Picture 3 is always the last URL added, so the last index finds it even when picture 2
        // is absent: with [p1, p3], the viewer opens at 1.
        toPictureScan(pictures.size() - 1);
    }
    /**
     * Passes the whole URL list as "images" and the starting index as "PAGE".
     */
    private void toPictureScan(int page) {
        Intent intent = new Intent(this, PictureScanActivity.class);
        intent.putStringArrayListExtra("images", pictures);
        intent.putExtra("PAGE", page);
        startActivity(intent);
    }


    @Override
    public void loadAfterDetail(AfterSale afterSale) {
        // The labels are reused: the store line shows the refund number, the title shows the
        // reason, and the time line shows the amount with a 元 suffix.
        tv_store.setText(afterSale.getRefund_sn());
        tv_title.setText(afterSale.getReason_info());
        tv_time.setText(afterSale.getRefund_amount()+"元");
        tv_content.setText(afterSale.getBuyer_message());
        tv_opinion.setText(afterSale.getRefund_state());
        // The photo row is only made visible when picture 1 exists; pictures 2 and 3 are shown
        // inside that row.
        if (!Tools.isEmpty(afterSale.getPic_1())) {
            layout_photo.setVisibility(View.VISIBLE);
            img_pic1.setVisibility(View.VISIBLE);
            img_pic1.setUrl(afterSale.getPic_1());
            pictures.add(afterSale.getPic_1());
        }
        if (!Tools.isEmpty(afterSale.getPic_2())) {
            img_pic2.setVisibility(View.VISIBLE);
            img_pic2.setUrl(afterSale.getPic_2());
            pictures.add(afterSale.getPic_2());
        }
        if (!Tools.isEmpty(afterSale.getPic_3())) {
            img_pic3.setVisibility(View.VISIBLE);
            img_pic3.setUrl(afterSale.getPic_3());
            pictures.add(afterSale.getPic_3());
        }
    }

    @Override
    public void loadError() {
        loadingview.setVisibility(View.VISIBLE);
        // Uses the same loading-view state that setLoadingVisibility sets for style 30000.
        loadingview.setShowSts(100002);
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // VISIBLE selects a state by style; a style other than 20000 or 30000 does nothing.
        // INVISIBLE hides the view, and any other visibility value is ignored.
        if (View.VISIBLE == visibale) {
            if (20000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }
        } else if (View.INVISIBLE == visibale) {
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
        // Clears the stored login data and closes the screen.
        clearLoginDatas(true);
        finish();
    }
    @Override
    protected void onDestroy() {
        // Cancels requests in the shared queue tagged with this class name before the activity is
        // torn down.
        MyApplication.getRequestQueue().cancelAll("AfterSaleDetailActivity");
        super.onDestroy();
    }
}
