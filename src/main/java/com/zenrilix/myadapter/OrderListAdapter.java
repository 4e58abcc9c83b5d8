/*
 * Renders the order groups for one tab of the order screen. pos is the tab index, and it decides
 * which action buttons show and what they do: tab 0 offers cancel order and go pay, tab 2 offers
 * confirm receipt, and tab 3 offers evaluate when the first order has not been evaluated. Each row
 * shows the group's pay_sn and pay amount, plus a nested list of the first order's goods through
 * OrderListItemAdapter. Actions post to the server through Volley with the login key. A successful
 * cancel removes the row, and a confirm moves the group into the list stored under key 3 of
 * OrderActivity.map_order_list. Other screens get their data from static fields on CCActivity and
 * OrderFragment that are set just before each activity is started.
 */
package com.zenrilix.myadapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.EvaluateListActivity;
import com.cc.frame.OrderActivity;
import com.cc.frame.OrderDetailsActivity;
import com.zenrilix.orderchange.OrderFragment;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.orderclass.MyOrderExtendOrderGoods;
import com.zenrilix.orderclass.MyOrderGroupList;
import com.zenrilix.orderclass.MyOrderList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {
    /**
     * The caller's list of groups; the cancel and confirm handlers remove entries from it
     * directly.
     */
    private List<MyOrderGroupList> list;
    private RequestQueue mRequestQueue;
    private Gson gson;
    private Context context;
    /**
     * The tab index, fixed for the life of the adapter; init and the click handlers switch on it.
     */
    private int pos;

    /**
     * The login key, sent with the cancel and confirm requests and handed to OrderFragment when
     * details are opened.
     */
    private String key;
    private int page_list ;
    private String url_order = CCActivity.url + "/app/index.php?act=member_order&op=order_list";
    private String url_cancel = CCActivity.url + "/app/index.php?act=member_order&op=order_cancel";
    /**
     * Set when the tab 2 action button is tapped and read later by confirm's getParams, so it must
     * be assigned before confirm runs.
     */
    private String order_id;
    private List<String> list_number;

    private String url_confirm = CCActivity.url + "/app/index.php?act=member_order&op=order_receive";

    public OrderListAdapter(List<MyOrderGroupList> list, Context context, int pos, RequestQueue mRequestQueue,Gson gson,String key,int page_list) {
        this.list = list;
        this.context = context;
        this.pos = pos;

        this.mRequestQueue=mRequestQueue;
        this.gson=gson;
        this.key=key;
        this.page_list=page_list;
        list_number=new ArrayList<String>();
        list_number.add("1");
        list_number.add("2");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_list, null);
            findID(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // init runs on every bind, because recycled rows keep the button visibility and text from
        // whatever row they showed before.
        init(position, holder);
        // Only the group's first order is used, so each group must contain at least one order or
        // get(0) throws. The label text means "order number:".
        holder.tv_my_order_item_number.setText("订单号:"+ list.get(position).getOrder_list().get(0).getPay_sn());
        holder.tv_my_order_all_price.setText(list.get(position).getPay_amount());
        // Passes the adapter's tab index together with this row's position, and the listeners
        // capture both.
        myclick(pos, position, holder);
        myadapter(position, holder);

        return convertView;
    }

    private void myadapter(int position, ViewHolder holder) {
        // A new nested adapter is built on each bind, and it lists only the goods of the group's
        // first order.
        OrderListItemAdapter adapter = new OrderListItemAdapter(context, list.get(position).getOrder_list().get(0).getExtend_order_goods(),mRequestQueue);
        holder.myLV_order_list_item_list.setAdapter(adapter);
    }

    private void init(int position, ViewHolder holder) {
        // Tab 0 shows cancel and pay; tab 1 hides both buttons; tab 2 shows only the
        // confirm-receipt button; tab 3 shows the evaluate button per row. Any other index leaves
        // the views as they were inflated or recycled.
        switch (pos) {
            case 0:
                holder.rlay_order_item_cancel.setVisibility(View.VISIBLE);
                holder.rlay_order_item_payment.setVisibility(View.VISIBLE);
                holder.tv_order_item_cancel.setText("取消订单");
                holder.tv_order_item_payment.setText("去付款");
                break;
            case 1:
                holder.rlay_order_item_cancel.setVisibility(View.INVISIBLE);
                holder.rlay_order_item_payment.setVisibility(View.INVISIBLE);
                holder.tv_order_item_payment.setText("提醒发货");
                break;
            case 2:
                holder.rlay_order_item_cancel.setVisibility(View.INVISIBLE);
                holder.rlay_order_item_payment.setVisibility(View.VISIBLE);
                holder.tv_order_item_payment.setText("确认收货");
                break;
            case 3:
                // An evaluation_state of "0" shows the evaluate button, and any other value hides
                // it. Both branches set the visibility, so recycled rows are reset; a null state
                // would throw here.
                if (list.get(position).getOrder_list().get(0).getEvaluation_state().equals("0")){
                    holder.rlay_order_item_payment.setVisibility(View.VISIBLE);
                }else {
                    holder.rlay_order_item_payment.setVisibility(View.INVISIBLE);
                }
                holder.rlay_order_item_cancel.setVisibility(View.INVISIBLE);
                holder.tv_order_item_payment.setText("评价");
                break;
            default:
                break;
        }
    }

    private void findID(View convertView, ViewHolder holder) {
        holder.tv_my_order_item_number = (TextView) convertView.findViewById(R.id.tv_my_order_item_number);
        holder.tv_order_item_payment = (TextView) convertView.findViewById(R.id.tv_order_item_payment);
        holder.tv_order_item_cancel = (TextView) convertView.findViewById(R.id.tv_order_item_cancel);
        holder.tv_my_order_all_price = (TextView) convertView.findViewById(R.id.tv_my_order_all_price);
        holder.myLV_order_list_item_list = (MyListView) convertView.findViewById(R.id.myLV_order_list_item_list);
        holder.rlay_order_item_cancel = (RelativeLayout) convertView.findViewById(R.id.rlay_order_item_cancel);
        holder.rlay_order_item_payment = (RelativeLayout) convertView.findViewById(R.id.rlay_order_item_payment);
        holder.rlay_order_item_details = (RelativeLayout) convertView.findViewById(R.id.rlay_order_item_details);

    }

    /**
     * The listeners are replaced on every bind so that each one captures the row's current
     * position.
     */
    private void myclick(final int pos, final int position, ViewHolder holder) {
        holder.rlay_order_item_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelDialog acts only when pos is 0, which is the only tab where init shows the
                // cancel button.
                cancelDialog(pos, position);
            }
        });
        holder.rlay_order_item_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (pos) {
                    case 0:
                        // The payment details are gathered on CCActivity and handed to PayActivity
                        // as the "payinfo" extra; name and details both use the first item's goods name.
                        CCActivity.order_type="r";
                        CCActivity.zhifu_name=list.get(position).getOrder_list().get(0).getExtend_order_goods().get(0).getGoods_name();
                        CCActivity.zhifu_details=list.get(position).getOrder_list().get(0).getExtend_order_goods().get(0).getGoods_name();
                        CCActivity.zhifu_price=list.get(position).getPay_amount();
                        CCActivity.zhifu_order=list.get(position).getOrder_list().get(0).getPay_sn();
                        Intent intent_pay = new Intent(context, PayActivity.class);
                        intent_pay.putExtra("payinfo", CCActivity.getPayBean());
                        context.startActivity(intent_pay);
                        break;
                    case 2:
                        // The id is stored in the field before the dialog opens, because confirm's
                        // request reads order_id from the field and not from the group it
                        // captures. It is looked up in OrderActivity's static map under this tab's
                        // index.
                        order_id=OrderActivity.map_order_list.get(pos).get(position).getOrder_list().get(0).getOrder_id();
                        AlertDialog.Builder builder =  new AlertDialog.Builder(context);
                        builder.setMessage("确认收货?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // The dialog is dismissed first, and then the confirm request is
                                // queued.
                                confirm(position);
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                        break;
                    case 3:
                        // The goods are handed to EvaluateListActivity through a static field on
                        // OrderFragment before the activity starts.
                        OrderFragment.list_evaluate = list.get(position).getOrder_list().get(0).getExtend_order_goods();
                        Intent intent = new Intent(context, EvaluateListActivity.class);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        holder.rlay_order_item_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OrderDetailsActivity is given the key and order id through static fields on
                // OrderFragment, so both must be set before startActivity.
                OrderFragment.login_key=key;
                OrderFragment.order_id=list.get(position).getOrder_list().get(0).getOrder_id();
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Only tab 0 opens the confirmation dialog; for any other pos the tap does nothing.
     */
    private void cancelDialog(int pos, final int position) {
        switch (pos) {
            case 0:
                AlertDialog.Builder builder =  new AlertDialog.Builder(context);
                builder.setTitle("确认取消订单？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        postcancel(position);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }
    /**
     * Sends the cancel request; the row is removed once the server reports the cancel done.
     */
    private void postcancel(final int position) {
        // The group is captured now so that the removal and the order_id both refer to the row
        // that was tapped, even if the list changes before the reply arrives.
        final MyOrderGroupList group = list.get(position);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_cancel,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("dxx","cal_order_s="+s);
                        DelAddress ordercal = gson.fromJson(s,DelAddress.class);
                        DelAddressDatas datas = ordercal.getDatas();
                        Toast.makeText(context,datas.getMsg(),Toast.LENGTH_LONG).show();
                        // Putting the constant first makes a null code give false instead of
                        // throwing, and a failed cancel leaves the row in place.
                        if ("200".equals(ordercal.getCode())) {
                            list.remove(group);
                            notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key",key);
                map.put("order_id",group.getOrder_list().get(0).getOrder_id());
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    /**
     * Posts the receipt confirmation. On any parsed reply it moves the captured group from this
     * list into tab 3's list and refreshes this tab.
     */
    private void confirm(final int position) {
        final MyOrderGroupList group = list.get(position);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url_confirm,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("dxx","confirm_s="+s);
                        DelAddress ordercal = gson.fromJson(s,DelAddress.class);
                        DelAddressDatas datas = ordercal.getDatas();
                        Toast.makeText(context,datas.getMsg(),Toast.LENGTH_LONG).show();
                        // OrderActivity.map_order_list must hold a list under key 3, or get(3)
                        // returns null and add throws.
                        OrderActivity.map_order_list.get(3).add(group);
                        list.remove(group);
                        // Only this adapter is notified here; tab 3 shows the added group once its
                        // own adapter is rebuilt or refreshed.
                        notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key",key);
                // Uses the order_id field set by the tab 2 click handler.
                map.put("order_id",order_id);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    /**
     * Caches the row's labels, nested goods list and action containers so that binding and myclick
     * can reach them without lookups.
     */
    private class ViewHolder {
        TextView tv_my_order_item_number;
        TextView tv_order_item_payment;
        TextView tv_order_item_cancel;
        TextView tv_my_order_all_price;
        MyListView myLV_order_list_item_list;
        RelativeLayout rlay_order_item_cancel;
        RelativeLayout rlay_order_item_payment;
        RelativeLayout rlay_order_item_details;
    }
}
