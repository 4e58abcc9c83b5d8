/*
 * Lists point-exchange orders and lets the user cancel an order awaiting shipment or confirm
 * receipt of a shipped one. getView inflates or reuses a row, fills it from the list entry,
 * derives the status label and action button from the order-state string, then attaches click
 * listeners bound to that position. Tapping the action opens a yes/no dialog; on yes, cancel or
 * confirm posts the order id and the stored key through the shared Volley queue, and a response
 * with code "200" sends message 1 to the caller's Handler. The adapter itself never changes its
 * list.
 */
package com.zenrilix.zenrilix.adapter.moneymall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeListpOrderList;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.PresentMsg;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.PresentMsgDatas;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<ExchangeListpOrderList> list;
    private RequestQueue mRequestQueue;
    private Gson gson;
    /**
     * Sent as the key form field on both POSTs; it is set once in the constructor and not changed
     * afterwards.
     */
    private String key;
    /**
     * Receives an empty message with what=1 after a successful cancel or confirm; both actions
     * send the same value, so the receiver cannot tell them apart.
     */
    private Handler handler;
    /**
     * POST targets for cancel and confirm; both requests send the same order_id and key form
     * fields.
     */
    private String url_cancel = "https://www.shop.example//app/index.php?act=pbuy&op=cancel_order";//取消兑换
    private String url_confirm = "https://www.shop.example//app/index.php?act=pbuy&op=receiving_order";//确认收货

    public ExchangeDetailsAdapter(Context context, List<ExchangeListpOrderList> list, RequestQueue mRequestQueue, String key, Gson gson, Handler handler) {
        this.context = context;
        this.list = list;
        this.mRequestQueue = mRequestQueue;
        this.key = key;
        this.gson = gson;
        this.handler = handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_details_item, null);
            findID(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These steps run on every bind, fresh or recycled: init fills text and image, initstate
        // sets the status label and action visibility, and myclick replaces the listeners so they
        // capture this call's position, not the position the recycled view showed before.
        init(position, holder);
        initstate(position, holder);
        myclick(position, holder);
        return convertView;
    }

    private void findID(View convertView, ViewHolder holder) {
        holder.tv_exchange_details_item_number = (TextView) convertView.findViewById(R.id.tv_exchange_details_item_number);
        holder.image_exchange_details_item = (FrescoDraweeView) convertView.findViewById(R.id.image_exchange_details_item);
        holder.tv_exchange_details_number_item = (TextView) convertView.findViewById(R.id.tv_exchange_details_number_item);
        holder.tv_exchange_details_one_price = (TextView) convertView.findViewById(R.id.tv_exchange_details_one_price);
        holder.tv_exchange_details_item_dtext = (TextView) convertView.findViewById(R.id.tv_exchange_details_item_dtext);
        holder.tv_exchange_details_other = (TextView) convertView.findViewById(R.id.tv_exchange_details_other);
        holder.tv_exchange_details_item_time = (TextView) convertView.findViewById(R.id.tv_exchange_details_item_time);
        holder.tv_exchange_details_text = (TextView) convertView.findViewById(R.id.tv_exchange_details_text);

        holder.rlay_exchange_details_other = (RelativeLayout) convertView.findViewById(R.id.rlay_exchange_details_other);
        holder.lay_exchange_item = (LinearLayout) convertView.findViewById(R.id.lay_exchange_item);
    }

    private void init(int position, ViewHolder holder) {
        String imgUrl = list.get(position).getPoint_goodsimage();
        // A null or empty image URL skips setUrl, leaving the view's previous image in place.
        if (imgUrl != null && !imgUrl.equals("")) {
            holder.image_exchange_details_item.setUrl(imgUrl);
        }
        holder.tv_exchange_details_number_item.setText(list.get(position).getPoint_goodsnum());
        holder.tv_exchange_details_one_price.setText(list.get(position).getPoint_allpoint());
        holder.tv_exchange_details_text.setText(list.get(position).getPoint_goodsname());
        // Only the order number gets a prefix (兑单号：); count, total points, name and time are shown
        // as returned.
        holder.tv_exchange_details_item_number.setText("兑单号：" + list.get(position).getPoint_ordersn());
        holder.tv_exchange_details_item_time.setText(list.get(position).getPoint_addtime());
    }

    private void initstate(int position, ViewHolder holder) {
        // Maps the order state to a label: "20" is awaiting shipment with a cancel action, "30" is
        // shipped with a confirm-receipt action, "40" is completed and "2" cancelled, both hiding
        // the action. Any other value matches no case, so a recycled row keeps the label and
        // visibility it last had; a null state throws NullPointerException from the String switch.
        switch (list.get(position).getPoint_orderstate()) {
            case "20":
                holder.rlay_exchange_details_other.setVisibility(View.VISIBLE);
                holder.tv_exchange_details_item_dtext.setText("待发货");
                holder.tv_exchange_details_other.setText("取消兑换");
                break;
            case "30":
                holder.rlay_exchange_details_other.setVisibility(View.VISIBLE);
                holder.tv_exchange_details_item_dtext.setText("已发货");
                holder.tv_exchange_details_other.setText("确认收货");
                break;
            case "40":
                // Only visibility changes here; tv_exchange_details_other keeps its old text
                // inside the hidden container.
                holder.rlay_exchange_details_other.setVisibility(View.GONE);
                holder.tv_exchange_details_item_dtext.setText("已完成");
                break;

            case "2":
                holder.rlay_exchange_details_other.setVisibility(View.GONE);
                holder.tv_exchange_details_item_dtext.setText("已取消");
                break;
        }
    }

    private class ViewHolder {
        private FrescoDraweeView image_exchange_details_item;
        private TextView tv_exchange_details_item_number;
        private TextView tv_exchange_details_number_item;
        private TextView tv_exchange_details_one_price;
        private TextView tv_exchange_details_item_dtext;
        private TextView tv_exchange_details_other;
        private TextView tv_exchange_details_item_time;
        private TextView tv_exchange_details_text;

        private RelativeLayout rlay_exchange_details_other;
        private LinearLayout lay_exchange_item;
    }

    private void myclick(final int position, ViewHolder holder) {
        holder.lay_exchange_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        holder.rlay_exchange_details_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at tap time, so the dialog follows what the list holds
                // when the user taps, with the position fixed at bind time.
                switch (list.get(position).getPoint_orderstate()) {
                    case "20":
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("取消订单?");
                        //点击取消，即是点击否，取消对话框
                        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        //点击是，取消兑换
                        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // The dialog is dismissed before the POST is queued; no local row
                                // state changes, and the only follow-up is the Handler message
                                // sent on a 200 code.
                                cancel(position);
                            }
                        });
                        builder.create().show();
                        break;
                    case "30":
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setMessage("确认收货?");
                        //点击取消，即是点击否，取消对话框
                        builder1.setPositiveButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        //点击是，确认收货
                        builder1.setNegativeButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                confirm(position);
                            }
                        });
                        builder1.create().show();
                        break;
                }
            }
        });
    }

    /**
     * 取消兑单
     */
    private void cancel(final int position) {
        // Volley's default delivery runs both listeners on the main thread, so the response can
        // show a Toast and send to the Handler directly.
        StringRequest request = new StringRequest(Request.Method.POST, url_cancel, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "cancel_s=" + s);
                PresentMsg goods = gson.fromJson(s, PresentMsg.class);
                PresentMsgDatas datas = goods.getDatas();
                // Only code "200" sends the Handler message; the Toast shows the server's msg for
                // every parsed response, success or not.
                if(goods.getCode().equals("200")) {
                    handler.sendEmptyMessage(1);
                }

                Toast.makeText(context, datas.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and server errors are only logged: there is no Toast and no Handler
                // message, so nothing on screen changes.
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("order_id", list.get(position).getPoint_orderid());
                map.put("key", key);
                return map;
            }
        };
        // Queuing is the only send; nothing here retries beyond Volley's own retry policy.
        mRequestQueue.add(request);
    }

    /**
     * 确认收货
     */
    private void confirm(final int position) {
        // Same flow as cancel but against url_confirm: parse PresentMsg, send what=1 on code
        // "200", Toast the msg, and only log errors.
        StringRequest request = new StringRequest(Request.Method.POST, url_confirm, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "confirm_s=" + s);
                PresentMsg goods = gson.fromJson(s, PresentMsg.class);
                PresentMsgDatas datas = goods.getDatas();
                if(goods.getCode().equals("200")) {
                    handler.sendEmptyMessage(1);
                }

                Toast.makeText(context, datas.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // As in cancel, order_id is taken from list when the body is built, at the
                // position fixed when the user tapped.
                map.put("order_id", list.get(position).getPoint_orderid());
                map.put("key", key);
                return map;
            }
        };
        mRequestQueue.add(request);
    }
}
