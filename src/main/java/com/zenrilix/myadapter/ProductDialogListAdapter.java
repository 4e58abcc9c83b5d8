/*
 * Shows the values of one spec type as a grid of checkboxes inside a ProductDialogAdapter row,
 * with pos as that row's index. The constructor writes this row's checked flags into
 * ProductDialogAdapter.map_state from the choice in ProductActivity.spec_info, and getView reads
 * them back to set each box. A click makes the tapped value the row's only checked one, stores its
 * id in ProductDialogAdapter.map_id_0, resolves the goods id for the whole combination with getID,
 * and posts a detail request. The reply updates stock, image and price, and the grid is redrawn.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.ProductActivity;
import com.cc.frame.TeaShopsActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myclass.Details;
import com.zenrilix.myclass.DetailsAttrValue;
import com.zenrilix.myclass.DetailsDatas;
import com.zenrilix.myclass.DetailsGoodsInfo;
import com.zenrilix.myview.MyProgressDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDialogListAdapter extends BaseAdapter {
    /**
     * Static, so it points at the map of the most recently built row adapter; each instance's own
     * map is kept in ProductDialogAdapter.map_state under pos.
     */
    public static Map<Integer, Boolean> map_state_product_dialog;
    private Context context;
    private List<DetailsAttrValue> list;
    /**
     * Index of this adapter's row in ProductDialogAdapter; it keys both map_state and map_id_0.
     */
    private int pos;
    private MyProgressDialog dialog;
    private RequestQueue mRequestQueue;
    private Gson gson;
    private String url_details = CCActivity.url + "/app/index.php?act=goods&op=goods_detail";

    private String id;

    public ProductDialogListAdapter(List<DetailsAttrValue> list, Context context, RequestQueue mRequestQueue, Gson gson, int pos) {
        this.list = list;
        this.context = context;
        this.mRequestQueue = mRequestQueue;
        this.gson = gson;
        this.pos = pos;
        dialog = new MyProgressDialog(context);

        initMap();
    }

    //给Map赋值 为true 为false
    private void initMap() {
        // A fresh map per adapter, so rows never share checked flags.
        map_state_product_dialog = new HashMap<>();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getId() == ProductActivity.spec_info.get(pos).getChosen_id()) {
                map_state_product_dialog.put(j, true);
            } else {
                map_state_product_dialog.put(j, false);
            }
        }
        // Needs ProductDialogAdapter's constructor to have run first, since map_state is created
        // there.
        ProductDialogAdapter.map_state.put(pos, map_state_product_dialog);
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
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_dialog_item, null);
            vh.cb_product_dialog_item = (CheckBox) convertView.findViewById(R.id.cb_product_dialog_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.cb_product_dialog_item.setText(list.get(position).getValue());
        // The listener is set on every bind so a recycled checkbox acts for its new position.
        myclcik(position, vh);
        // A click toggles the box on its own; notifyDataSetChanged then rebinds, and this line
        // restores the state from the map, so the tapped box ends checked and all others
        // unchecked.
        vh.cb_product_dialog_item.setChecked(ProductDialogAdapter.map_state.get(pos).get(position));
        return convertView;
    }

    private void myclcik(final int position, final ViewHolder vh) {
        vh.cb_product_dialog_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // Records this row's pick so getID sees the new combination.
                ProductDialogAdapter.map_id_0.put(pos, list.get(position).getId());
                for (int j = 0; j < ProductDialogAdapter.map_state.get(pos).size(); j++) {
                    if (j == position) {
                        ProductDialogAdapter.map_state.get(pos).put(j, true);
                    } else {
                        ProductDialogAdapter.map_state.get(pos).put(j, false);
                    }
                }
                // Resets ProductActivity.count_product to 1 whenever the combination changes.
                ProductActivity.count_product = 1;
                // getID must run before postDetails, because the request's getParams reads
                // CCActivity.details_id when it is sent.
                getID();
                postDetails();
                ProductDialogListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same key lookup as in ProductDialogAdapter: an entry matches when its key contains every
     * row's chosen id as a whole "|"-separated part, and the last match wins. Example: ids 12 and
     * 40 match "12|40".
     */
    private void getID() {
        if (ProductActivity.spec_list.size() > 1) {
            for (Map.Entry<String, String> entry : ProductActivity.spec_list.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                int count = 0;
                for (int k = 0; k < ProductDialogAdapter.map_id_0.size(); k++) {
                    // The boxed id's toString gives its decimal text, which is compared against
                    // each "|"-separated part of the key.
                    if (Arrays.asList(key.split("\\|")).contains(ProductDialogAdapter.map_id_0.get(k).toString())) {
                        count++;
                        if (count == ProductDialogAdapter.map_id_0.size()) {
                            CCActivity.details_id = value;
                            Log.i("dxx", "value=" + value);
                        }
                    }
                }
            }
        }
    }

    private void postDetails() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_details, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "s=" + s);
                Details details = gson.fromJson(s, Details.class);
                DetailsDatas detail_data = details.getDatas();
                List<String> imag_url = detail_data.getGoods_image();
                DetailsGoodsInfo goods_info = detail_data.getGoods_info();
                detail_data.getStore_info();
                goods_info.getSpec_info();
                // Unlike ProductDialogAdapter's handler, this one also records the stock, parsed
                // from the reply's text into an int.
                TeaShopsActivity.goods_storage=Integer.parseInt(goods_info.getGoods_storage());
                getIamge(imag_url.get(0), ProductActivity.image_product_dialog_up);
                ProductActivity.tv_product_dialog_price.setText("" + goods_info.getGoods_price());
                dialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Cancelled on error too, so the dialog shown by the click always closes.
                dialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Sent as form field goods_id, read when Volley builds the request body.
                map.put("goods_id", CCActivity.details_id);
                return map;

            }
        };
        mRequestQueue.add(stringRequest);
    }

    private void getIamge(String url, final ImageView iamgeview) {

        // Width and height 0 mean no size limit, and RGB_565 decodes without alpha. Failures leave
        // the view unchanged.
        ImageRequest imgRequest = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap arg0) {
                        iamgeview.setImageBitmap(arg0);
                    }
                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        });
        mRequestQueue.add(imgRequest);
    }

    /**
     * Holds the one checkbox of an inflated cell, stored as its tag.
     */
    private class ViewHolder {
        public CheckBox cb_product_dialog_item;
    }
}
