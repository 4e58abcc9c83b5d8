/*
 * Renders each physical-goods order as a list row with header texts, a nested goods list, and
 * action buttons whose visibility depends on the order's state, lock flag and pay-button flag.
 * Button taps go through PhysicalOrderPresenter, which must be set with setPhysicalOrderPresenter
 * before any tap. A successful cancel or receipt confirmation rewrites the order's state in the
 * shared data list and calls notifyDataSetChanged, so convert redraws the row. Paying fetches a
 * PayBean and opens PayActivity for a result, and the two changePositionStsBy methods let the
 * hosting screen write refund and comment outcomes back into the same list.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.base.EmptyBean;
import com.zenrilix.zenrilix.bean.order.Order;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.order.orderlistphysical.PhysicalOrderPresenter;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class PhysicalOrderListAdapter extends CommonAdapter<Order> {

    /**
     * Set from outside after construction. Every cancel, confirm and pay request goes through it,
     * so it must be assigned before the user can tap a button.
     */
    private PhysicalOrderPresenter physicalOrderPresenter;
    private int changePosition = 0;
    /**
     * The constructor casts the context to this type, so the adapter can only be built with a
     * BaseActivity. Confirm dialogs, error messages and logout handling all go through it.
     */
    private BaseActivity activity;


    /**
     * Horizontal and top padding values, computed once in the constructor from 10, 10 and 15 via
     * Tools.dip2px and reused for every row in convert.
     */
    private int left;
    private int right;
    private int top;

    public PhysicalOrderListAdapter(Context context, List<Order> datas) {
        super(context, datas, R.layout.item_list_orderlist_physical);
        this.activity = (BaseActivity) context;
        this.left = Tools.dip2px(context, 10);
        this.right = Tools.dip2px(context, 10);
        this.top = Tools.dip2px(context, 15);
    }

    public void setPhysicalOrderPresenter(PhysicalOrderPresenter physicalOrderPresenter) {
        this.physicalOrderPresenter = physicalOrderPresenter;
    }

    /**
     * 退款后改变 申请过退款状态
     */
    public void changePositionStsByRefund(int superposition, int postiton) {
        // Only the order index is range-checked, so postiton must be a valid index into that
        // order's goods list. The order is marked locked ("1"), which makes every button handler
        // here show the locked toast, and the goods item is flagged. The method changes data only
        // and does not call notifyDataSetChanged.
        if (superposition < datas.size()) {
            datas.get(superposition).setLock_state("1");
            datas.get(superposition).getGoods_list().get(postiton).setStock(true);
        }
    }

    /**
     * 评论完成后 改变是否评论状态
     */
    public void changePositionStsByComment(int superposition, int postiton) {
        // Same contract as the refund method: the outer index is checked against datas, the inner
        // one is not, and no redraw is triggered here.
        if (superposition < datas.size()) {
            datas.get(superposition).getGoods_list().get(postiton).setIs_comment("1");
        }
    }


    @Override
    public void convert(ViewHolder holder, final Order order) {
        // The amounts are prefixed with the yuan sign by string concatenation, so a null amount
        // shows as the text "null".
        holder.setText(R.id.tv_storename, order.getStore_name() + " >")
                .setText(R.id.tv_order, order.getOrder_sn())
                .setText(R.id.tv_ordersts, Order.getOrderSts(order.getOrder_state()))
                .setText(R.id.tv_ordertime, order.getAdd_time())
                .setText(R.id.tv_total, "￥" + order.getOrder_amount())
                .setText(R.id.tv_freight, "(含运费￥" + order.getShipping_fee() + ")");


        final RelativeLayout layout_all = (RelativeLayout) holder.getView(R.id.layout_all);
        final TextView btn_pay = (TextView) holder.getView(R.id.btn_pay);

        MyListView listview_goods = (MyListView) holder.getView(R.id.listview_goods);

        final LinearLayout layout_btn = (LinearLayout) holder.getView(R.id.layout_btn);
        final TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
        final TextView tv_topay = (TextView) holder.getView(R.id.tv_topay);
        final TextView tv_logistics = (TextView) holder.getView(R.id.tv_logistics);
        final TextView tv_okgoods = (TextView) holder.getView(R.id.tv_okgoods);
        final TextView tv_gocomment = (TextView) holder.getView(R.id.tv_gocomment);

        //初始化商品item
        PhysicalOrderGoodsAdapter physicalOrderGoodsAdapter = new PhysicalOrderGoodsAdapter(context, order.getGoods_list(),
                holder.getmPosition());
        // The nested adapter receives this order's goods list and the row position, and
        // setOrderSts hands it this order's state and order number.
        physicalOrderGoodsAdapter.setOrderSts(order.getOrder_state(), order.getOrder_sn());
        listview_goods.setAdapter(physicalOrderGoodsAdapter);

        // Rows can be reused for other orders. Every button is therefore hidden first, and only
        // the ones the current state calls for are shown again below; without this reset, a reused
        // row would keep the previous order's buttons.
        btn_pay.setVisibility(View.GONE);

        layout_btn.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_topay.setVisibility(View.GONE);
        tv_logistics.setVisibility(View.GONE);
        tv_okgoods.setVisibility(View.GONE);
        tv_gocomment.setVisibility(View.GONE);


        // State "0", the value a successful cancel writes, shows no buttons. State "10" shows
        // cancel, and shows pay unless isSamePaysn is true. State "30" shows only confirm-receipt,
        // and "20", "40" or any other value keeps everything hidden. Example: state "30" makes
        // layout_btn and tv_okgoods visible while the rest stay gone.
        if (!"0".equals(order.getOrder_state())) {
            if ("10".equals(order.getOrder_state())) {
                layout_btn.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                if (order.isSamePaysn()) {
                    tv_topay.setVisibility(View.GONE);
                } else {
                    tv_topay.setVisibility(View.VISIBLE);
                }
            } else if ("20".equals(order.getOrder_state())) {
            } else if ("30".equals(order.getOrder_state())) {
                layout_btn.setVisibility(View.VISIBLE);
                tv_okgoods.setVisibility(View.VISIBLE);
            } else if ("40".equals(order.getOrder_state())) {
            }
        }


        // Listeners are set again on every convert call, so each one closes over the order now
        // bound to this row.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(order.getLock_state())) {
                    Toast.makeText(context,"该订单被锁定",Toast.LENGTH_SHORT).show();
                }else {
                    activity.showCustomerDialog("确定取消此订单?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The presenter is called only when the dialog reports which == 0; any
                            // other value closes the dialog without a request.
                            if (which == 0) {
                                physicalOrderPresenter.cancelOrder(order.getOrder_sn(), new ResponseLisener<EmptyBean>() {
                                    @Override
                                    public void success(EmptyBean model) {
                                        // Writing "0" into the shared order and redrawing makes
                                        // the state check above hide all of this row's buttons.
                                        order.setOrder_state("0");
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failure(String code, String message) {
                                        activity.showTaost(message);
                                    }

                                    @Override
                                    public void errorKey() {
                                        // On errorKey, the stored login data is cleared and the
                                        // activity is closed instead of showing a message.
                                        activity.clearLoginDatas(true);
                                        activity.finish();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the standalone pay button and the in-row pay text go to toPay with the
                // holder's position.
                toPay(holder.getmPosition(), order);
            }
        });

        tv_topay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPay(holder.getmPosition(), order);
            }
        });


        tv_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler and the comment handler below only show the locked toast; when the
                // order is unlocked, a tap does nothing.
                if ("1".equals(order.getLock_state())) {
                    Toast.makeText(context,"该订单被锁定",Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_okgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(order.getLock_state())) {
                    Toast.makeText(context,"该订单被锁定",Toast.LENGTH_SHORT).show();
                }else {
                    activity.showCustomerDialog("确定已收到货?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                physicalOrderPresenter.confirmGetGoods(order.getOrder_sn(), new ResponseLisener<EmptyBean>() {
                                    @Override
                                    public void success(EmptyBean model) {
                                        // Setting "40" after a confirmed receipt hides the confirm
                                        // button on the next convert, since only state "30" shows
                                        // it.
                                        order.setOrder_state("40");
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failure(String code, String message) {
                                        activity.showTaost(message);
                                    }

                                    @Override
                                    public void errorKey() {
                                        activity.clearLoginDatas(true);
                                        activity.finish();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });


        tv_gocomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(order.getLock_state())){
                    Toast.makeText(context,"该订单被锁定",Toast.LENGTH_SHORT).show();
                }
            }
        });


        //是否显示付款按钮
        if ("01".equals(order.getHavePaybtn())) {
            // When havePaybtn is "01", the pay button is shown and the row's top padding drops to
            // 0. Otherwise the top padding takes the value computed from 15.
            btn_pay.setVisibility(View.VISIBLE);
            layout_all.setPadding(left, 0, right, 0);
        } else {
            layout_all.setPadding(left, top, right, 0);
        }

    }


    /**
     * Records the row position and blocks locked orders with a toast. Otherwise it requests
     * payment parameters by the order's pay_sn; on success the PayBean is put into a Bundle under
     * "payinfo" and PayActivity starts for a result with request code 88.
     */
    private void toPay(int position, final Order order) {
        this.changePosition = position;
        if ("1".equals(order.getLock_state())) {
            Toast.makeText(context,"该订单被锁定",Toast.LENGTH_SHORT).show();
        }else {
            physicalOrderPresenter.getPayParameter(order.getPay_sn(), new ResponseLisener<PayBean>() {
                @Override
                public void success(PayBean model) {
                    Intent intent1 = new Intent(context, PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payinfo", model);
                    intent1.putExtras(bundle);
                    ((BaseActivity) context).startActivityForResult(intent1, 88);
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


}
