/*
 * Shows message items as swipeable rows, each a SwipeItemLayout made of a content view and a menu
 * view that holds a delete button. Rows are recycled, and their views are reached through a
 * ViewHolder kept as the row's tag. Tapping delete posts the message id with the stored login key.
 * A toast shows the server message; the item is removed only when the reply code is "200", but the
 * list is refreshed either way.
 */
package com.zenrilix.myadapter;

import android.content.Context;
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
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.news.NewsDatas;
import com.zalnetor.mytool.MyLoginDatas;
import com.zenrilix.zenrilix.myview.swiplistview.SwipeItemLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter holds the caller's list, so removals made by delete are seen by whoever passed it
 * in.
 */
public class MySwipeAdapter extends BaseAdapter {
    private Context context;
    private List<NewsDatas> list;
    private RequestQueue mRequestQueue;
    private Gson gson;
    private String url_delete = CCActivity.url+"app/index.php?act=member_information&op=dropbatchmsg";

    public MySwipeAdapter(Context context, List<NewsDatas> list, RequestQueue mRequestQueue,Gson gson) {
        this.context = context;
        this.list = list;
        this.mRequestQueue=mRequestQueue;
        this.gson=gson;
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
        // A new row is built from two inflated layouts wrapped in a SwipeItemLayout; the holder
        // fields come from the content view and the menu view respectively.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            View mContentView = inflater.inflate(R.layout.layout_swipe_news1, null);
            View menuView = inflater.inflate(R.layout.layout_swipe_news2, null);
            convertView = new SwipeItemLayout(mContentView, menuView, null, null);
            holder.rlay_delete= (RelativeLayout) menuView.findViewById(R.id.rlay_delete);
            holder.tv_news_1= (TextView) mContentView.findViewById(R.id.tv_news_1);
            holder.tv_news_2= (TextView) mContentView.findViewById(R.id.tv_news_2);
            holder.tv_news_time=(TextView)mContentView.findViewById(R.id.tv_news_time);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder it was given when it was first built.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_news_1.setText(list.get(position).getFrom_member_name());
        holder.tv_news_2.setText(list.get(position).getMessage_body());
        // Takes characters 11 to 15 of the time string, so for a value laid out as yyyy-MM-dd
        // HH:mm:ss it shows HH:mm. A string shorter than 16 characters makes substring throw.
        holder.tv_news_time.setText(list.get(position).getMessage_time().substring(11,16));
        // The click listener is set again on every bind, because a recycled row would otherwise
        // still delete the message at its previous position.
        myclick(holder, position);

        return convertView;
    }

    private void myclick(ViewHolder holder, final int position) {

        holder.rlay_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });

    }
    /**
     * The message at the position is captured when the click happens, so rows removed before the
     * response arrives do not change which message is deleted.
     */
    private void delete(final int position) {
        final NewsDatas item = list.get(position);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_delete,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("dxx","delete_s=" + s);
                        DelAddress delAddress = gson.fromJson(s,DelAddress.class);
                        DelAddressDatas delAddressDatas = delAddress.getDatas();
                        // The toast appears for every parsed reply, including failures, using the
                        // message field from the datas object.
                        Toast.makeText(context, delAddressDatas.getMsg(), Toast.LENGTH_SHORT).show();
                        if (delAddress.getCode().equals("200")) {
                            // remove(Object) drops the first element equal to the captured item;
                            // if it is no longer in the list, nothing changes.
                            list.remove(item);
                        }
                        // This refresh runs whether or not the delete succeeded, so the rows are
                        // always redrawn from the current list.
                        notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("dxx", volleyError.getMessage(), volleyError);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The login key is read at send time instead of being held in a field.
                map.put("key", MyLoginDatas.getKey(context));
                // message_id comes from the message captured at click time.
                map.put("message_id",item.getMessage_id());
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }


    /**
     * Caches the row's views so that recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        public TextView tv_news_1;
        public TextView tv_news_2;
        private RelativeLayout rlay_delete;
        public TextView tv_news_time;
    }
}
