/*
 * Lets the user rate and review one purchased item. onCreate reads the goods, the order number and
 * two list positions from the intent and fills the header views. Tapping submit passes control to
 * OrderCommentPresenter, which reads the score, text and goods back through the getters here. On
 * success the two positions are returned with result code 103 and the screen closes.
 */
package com.zenrilix.zenrilix.frame.order.ordercomment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;

/**
 * 商品评价：为 extra "orderGoodsInfo" 的商品打分并填写评价，成功后带回 superposition、position
 */
public class OrderCommentActivity extends BaseActivity implements IOrderCommentView {
    @Bind(R.id.image_goods)
    FrescoDraweeView image_goods;
    @Bind(R.id.tv_goodsname)
    TextView tv_goodsname;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private OrderCommentPresenter orderCommentPresenter;
    private OrderGoods orderGoods;
    private String orderSn;
    /**
     * Both positions are sent back unchanged in the result; each defaults to 0 when its extra is
     * absent.
     */
    private int superposition, position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordercomment);
        setToolBarTitle("商品评价");
        orderCommentPresenter = new OrderCommentPresenter(this);
        Intent intent = getIntent();
        orderGoods = (OrderGoods) intent.getSerializableExtra("orderGoodsInfo");
        orderSn = intent.getStringExtra("orderSn");
        superposition = intent.getIntExtra("superposition", 0);
        position = intent.getIntExtra("position", 0);
        // Without the goods extra the header stays blank, and getOrderGoods returns null, which
        // makes the presenter's submit return at once.
        if (orderGoods != null) {
            image_goods.setUrl(orderGoods.getGoods_image());
            tv_goodsname.setText(orderGoods.getGoods_name());
            tv_price.setText("￥" + orderGoods.getGoods_price());
            tv_num.setText("x" + orderGoods.getGoods_num());
        }
    }

    @OnClick(R.id.btn_submit)
    public void btn_submit() {
        orderCommentPresenter.submitComment();
    }

    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public String getOrderSn() {
        return orderSn;
    }

    @Override
    public OrderGoods getOrderGoods() {
        return orderGoods;
    }

    @Override
    public int getScore() {
        // RatingBar gives a float and the cast truncates it: 3.5 stars becomes 3, and anything
        // under 1 becomes 0, which the presenter rejects.
        return (int) ratingbar.getRating();
    }

    @Override
    public String getComment() {
        // The text is trimmed, so input of only spaces reaches the presenter as an empty string.
        return et_comment.getText().toString().trim();
    }

    @Override
    public void commentSuccess() {
        showTaost("评价成功");
        Intent intent = new Intent();
        intent.putExtra("superposition", superposition);
        intent.putExtra("position", position);
        // The result is set before finish so the caller receives code 103 with both positions.
        setResult(103, intent);
        finish();
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // viewStyle is ignored, and any value other than VISIBLE dismisses the dialog.
        if (visibale == View.VISIBLE) {
            showDialog(this, "提交中...");
        } else {
            dismissDialog();
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending review requests tagged for this screen when it is destroyed.
        MyApplication.getRequestQueue().cancelAll(IOrderCommentView.tag);
    }
}
