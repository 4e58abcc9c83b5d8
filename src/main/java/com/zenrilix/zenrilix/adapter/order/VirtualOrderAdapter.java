/*
 * Renders each virtual-goods order as a list row showing the goods name, quantity, validity date
 * and image, with action buttons picked from the order state, expiry flag and refund flag. Taps
 * either go through VirtualOrderPresenter, which must be set before use, or open other screens:
 * the coupon-code view, the refund application, the comment form or payment. A cancellation
 * rewrites the order state in the shared list and redraws it, and the hosting screen reports a
 * finished comment back through changePositionStsByComment.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.CouponCode;
import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.order.applyvirtualrefund.ApplyVirtualRefundActivity;
import com.zenrilix.zenrilix.frame.order.ordercomment.OrderCommentActivity;
import com.zenrilix.zenrilix.frame.order.orderlistvirtual.ScanCouponCodeActivity;
import com.zenrilix.zenrilix.frame.order.orderlistvirtual.VirtualOrderPresenter;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

import java.util.List;

public class VirtualOrderAdapter extends CommonAdapter<VirtualOrder>{
    /**
     * Cast from the constructor's context, so the adapter needs a BaseActivity. It shows the
     * confirm dialogs and handles logout.
     */
    private BaseActivity activity;
    private int changePosition=0;
    /**
     * Assigned after construction. Cancel and pay taps call it, so it must be set before the list
     * can be used.
     */
    private VirtualOrderPresenter virtualOrderPresenter;

    public VirtualOrderAdapter(Context context, List<VirtualOrder> datas) {
        super(context, datas, R.layout.item_list_virtualorder);
        activity=(BaseActivity)context;
    }

    public void setVirtualOrderPresenter(VirtualOrderPresenter virtualOrderPresenter) {
        this.virtualOrderPresenter = virtualOrderPresenter;
    }

    /**
     * 评论完成后 改变是否评论状态
     */
    public void changePositionStsByComment(int superposition,int postiton){
        // Marks the order at superposition as evaluated when the index is in range. State "40"
        // shows the comment button only while evaluation_state is "0", so the button disappears on
        // the next redraw; this method does not trigger that redraw itself.
        if (superposition<datas.size()){
            datas.get(superposition).setEvaluation_state("1");
        }
    }

    @Override
    public void convert(ViewHolder holder,final VirtualOrder virtualOrder) {
        holder.setText(R.id.tv_storename,virtualOrder.getStore_name() + " >")
                .setText(R.id.tv_order,virtualOrder.getOrder_sn())
                .setText(R.id.tv_ordersts, VirtualOrder.getOrderSts(virtualOrder.getOrder_state()))
                .setText(R.id.tv_ordertime,virtualOrder.getAdd_time())
                .setText(R.id.tv_total,"￥" + virtualOrder.getOrder_amount())
                .setText(R.id.tv_virtual_name, virtualOrder.getGoods_name())
                .setText(R.id.tv_number,virtualOrder.getGoods_num())
                .setText(R.id.tv_date,virtualOrder.getVr_indate())
                .setUrl(R.id.image_virtual_order_list_item,virtualOrder.getGoods_image());

        // Rows may be reused for other orders, so every control below is hidden before the state
        // decides what to show.
        LinearLayout layout_btn=(LinearLayout)holder.getView(R.id.layout_btn);
        TextView tv_cancel=(TextView) holder.getView(R.id.tv_cancel);
        TextView tv_topay=(TextView) holder.getView(R.id.tv_topay);
        TextView tv_refund = (TextView) holder.getView(R.id.tv_refund);
        TextView tv_outtime_refund = (TextView) holder.getView(R.id.tv_outtime_refund);
        TextView tv_seecode=(TextView) holder.getView(R.id.tv_seecode);
        TextView tv_gocomment=(TextView) holder.getView(R.id.tv_gocomment);
        final ImageView img_outdate = (ImageView) holder.getView(R.id.img_outdate);

        //动作按钮
        layout_btn.setVisibility(View.GONE);
        //取消
        tv_cancel.setVisibility(View.GONE);
        //去付款
        tv_topay.setVisibility(View.GONE);
        //退款
        tv_refund.setVisibility(View.GONE);
        //过期退款
        tv_outtime_refund.setVisibility(View.GONE);
        //查看券码
        tv_seecode.setVisibility(View.GONE);
        //去评价
        tv_gocomment.setVisibility(View.GONE);
        img_outdate.setVisibility(View.GONE);

        // Example: state "20" with is_expire "1" and can_refund "1" shows layout_btn, tv_seecode,
        // the expiry image and tv_outtime_refund; with is_expire "0", tv_refund shows instead and
        // the image stays hidden. State "10" shows cancel and pay, and "40" shows comment only
        // while evaluation_state is "0". State "0" and any other value show nothing.
        if (!"0".equals(virtualOrder.getOrder_state())){
            if ("10".equals(virtualOrder.getOrder_state())){
                layout_btn.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_topay.setVisibility(View.VISIBLE);

            }else if ("20".equals(virtualOrder.getOrder_state())){
                layout_btn.setVisibility(View.VISIBLE);
                tv_seecode.setVisibility(View.VISIBLE);
                if ("1".equals(virtualOrder.getIs_expire())){
                    img_outdate.setVisibility(View.VISIBLE);
                }
                if ("1".equals(virtualOrder.getCan_refund())){
                    if ("1".equals(virtualOrder.getIs_expire())){
                        tv_outtime_refund.setVisibility(View.VISIBLE);
                    }else{
                        tv_refund.setVisibility(View.VISIBLE);
                    }
                }

                //交易完成时
            }else if ("40".equals(virtualOrder.getOrder_state())){
                if ("0".equals(virtualOrder.getEvaluation_state())) {
                    layout_btn.setVisibility(View.VISIBLE);
                    tv_gocomment.setVisibility(View.VISIBLE);
                }
            }
        }


        //取消订单
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showCustomerDialog("确定取消此订单?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel request is sent only when the dialog reports which == 0.
                        if (which == 0) {
                            virtualOrderPresenter.cancelOrder(virtualOrder.getOrder_sn(), new ResponseLisener<EmptyBean>() {
                                @Override
                                public void success(EmptyBean model) {
                                    // With state "0", the next convert hides every button for this
                                    // order.
                                    virtualOrder.setOrder_state("0");
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void failure(String code, String message) {
                                    // On failure the list is redrawn with the order unchanged, and
                                    // no message is shown.
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void errorKey() {
                                    // The stored login data is cleared and the activity is closed.
                                    activity.clearLoginDatas(true);
                                    activity.finish();
                                }
                            });

                        }
                    }
                });

            }
        });

       //查看券码
        tv_seecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole order is passed as a Serializable under "Virtualorder" with a plain
                // startActivity, so no result returns to this list.
                Intent intent = new Intent(context, ScanCouponCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Virtualorder", virtualOrder);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //去支付
        tv_topay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPay(holder.getmPosition(),virtualOrder);
            }
        });

        //去评论
        tv_gocomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The evaluation flag is checked again at tap time, and an already evaluated order
                // gets a toast instead of the form.
                if ("0".equals(virtualOrder.getEvaluation_state())){
                    Intent intent=new Intent(context,OrderCommentActivity.class);
                    intent.putExtra("orderSn",virtualOrder.getOrder_sn());
                    Bundle bundle=new Bundle();
                    // The comment screen receives an OrderGoods, so one is built from the virtual
                    // order's own goods fields and marked with Is_Virtual "1". The row position is
                    // sent as both superposition and position, matching the superposition argument
                    // of changePositionStsByComment, and the request code is 103.
                    OrderGoods orderGoods=new OrderGoods();
                    orderGoods.setGoods_id(virtualOrder.getGoods_id());
                    orderGoods.setGoods_name(virtualOrder.getGoods_name());
                    orderGoods.setGoods_image(virtualOrder.getGoods_image());
                    orderGoods.setGoods_price(virtualOrder.getGoods_price());
                    orderGoods.setGoods_num(virtualOrder.getGoods_num());
                    orderGoods.setIs_Virtual("1");
                    bundle.putSerializable("orderGoodsInfo",orderGoods);
                    intent.putExtras(bundle);
                    //超position
                    intent.putExtra("superposition",holder.getmPosition());
                    //内部position
                    intent.putExtra("position",holder.getmPosition());
                    ((BaseActivity)context).startActivityForResult(intent,103);
                }else{
                    Toast.makeText(context,"商品已评价",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Both refund buttons share toRefund; which of the two is visible depends only on
        // is_expire.
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toRefund(virtualOrder);
            }
        });
        tv_outtime_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toRefund(virtualOrder);
            }
        });
    }

    private void toRefund(VirtualOrder virtualOrder) {
        // Asks CouponCode.getCanRefunList for this order's refundable codes. A null or empty
        // result shows a toast and stops; otherwise ApplyVirtualRefundActivity opens with the
        // order under "Virtualorder" and its number under "orderSn".
        List<CouponCode> couponCode_list = CouponCode.getCanRefunList(virtualOrder.getCode());
        if (couponCode_list == null || couponCode_list.size() == 0) {
            Toast.makeText(context, "没有可退款兑换码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, ApplyVirtualRefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Virtualorder", virtualOrder);
        intent.putExtras(bundle);
        intent.putExtra("orderSn", virtualOrder.getOrder_sn());
        context.startActivity(intent);
    }

    private void toPay(int position, VirtualOrder virtualOrder) {
        this.changePosition=position;
        // Payment parameters are requested by order_sn rather than by a pay number. On success the
        // PayBean goes under "payinfo" and PayActivity starts for a result with request code 88.
        virtualOrderPresenter.getPayParameter(virtualOrder.getOrder_sn(), new ResponseLisener<PayBean>() {
            @Override
            public void success(PayBean model) {
                Intent intent1 = new Intent(context, PayActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("payinfo",model);
                intent1.putExtras(bundle);
                ((BaseActivity) context).startActivityForResult(intent1,88);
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
