/*
 * Shows one trade complaint: the goods image, name, price and quantity, plus the subject, time,
 * state and text. The data is loaded through ComplainPresenter using the id from the starting
 * intent. onCreate fetches the detail once, and again whenever the loading view's refresh is used.
 * The other methods implement the view interface and fill the labels or switch the loading view.
 * Requests tagged for this view are cancelled when the activity is destroyed.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.LoadingView;

/**
 * 投诉详情，投诉编号由 extra "complainid" 传入
 */
public class ComplainDetailActivity extends BaseActivity implements IComplianDetailView {
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.image_goods)
    FrescoDraweeView image_goods;
    @Bind(R.id.tv_goodsname)
    TextView tv_goodsname;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_subject)
    TextView tv_subject;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_sts)
    TextView tv_sts;
    @Bind(R.id.tv_content)
    TextView tv_content;

    private ComplainPresenter complainPresenter;
    private String complainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaindetail);
        setToolBarTitle("投诉详情");
        // If the extra is missing, complainId is null and is still passed to the presenter as it
        // is.
        complainId = getIntent().getStringExtra("complainid");
        complainPresenter = new ComplainPresenter(this);
        // A refresh retries with the same id read in onCreate.
        loadingview.setLisenter(new LoadingView.LoadingLisenter() {
            @Override
            public void refresh() {
                complainPresenter.getComplainDetail(complainId);
            }
        });
        complainPresenter.getComplainDetail(complainId);
    }

    @Override
    public String getMyKsy() {
        return getLoginKey();
    }

    @Override
    public void loadDetail(Complain model) {
        image_goods.setUrl(model.getGoods_image());
        tv_goodsname.setText(model.getGoods_name());
        tv_price.setText("￥" + model.getGoods_pay_price());
        tv_num.setText("x" + model.getGoods_num());
        tv_subject.setText(model.getComplain_subject_content());
        tv_time.setText(model.getComplain_datetime());
        tv_sts.setText(model.getComplain_active());
        tv_content.setText(model.getComplain_content());
    }

    @Override
    public void loadError() {
        // Puts the loading view in its failure state so the user can trigger the refresh listener.
        loadingview.setVisibility(View.VISIBLE);
        loadingview.setShowSts(LoadingView.Failure);
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // Only VISIBLE and INVISIBLE are handled, and any other value does nothing; viewStyle is
        // ignored on this screen.
        if (View.VISIBLE == visibale) {
            loadingview.setVisibility(View.VISIBLE);
            loadingview.setShowSts(LoadingView.Loading);
        } else if (View.INVISIBLE == visibale) {
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(LoadingView.Success);
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        // A bad key clears the stored login data and closes the screen.
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps responses from arriving after the views have been torn down.
        MyApplication.getRequestQueue().cancelAll(IComplianDetailView.tag);
    }
}
