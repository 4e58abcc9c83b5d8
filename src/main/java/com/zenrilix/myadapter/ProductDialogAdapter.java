/*
 * Builds the product spec dialog: one row per spec type, each titled with the type and holding a
 * three-column grid fed by a ProductDialogListAdapter for that type's values. The constructor
 * replaces shared static maps that the row adapters also read and write: map_id_0 keeps each row's
 * chosen value id, map_state_0 and map_state keep which value is checked per row. getID turns the
 * set of chosen ids into a goods id through ProductActivity.spec_list and stores it in
 * CCActivity.details_id, and postDetails posts that id and refreshes the dialog's image and price
 * from the reply.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.ProductActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myclass.Details;
import com.zenrilix.myclass.DetailsAttrValue;
import com.zenrilix.myclass.DetailsDatas;
import com.zenrilix.myclass.DetailsGoodsInfo;
import com.zenrilix.myclass.DetailsSpecInfo;
import com.zenrilix.zenrilix.myview.FlowRadioGroup;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.myview.MyProgressDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDialogAdapter extends BaseAdapter {
    private Context context;
    private List<DetailsSpecInfo> list;

    /**
     * Row index to an id string; initmap sets every row to an empty string.
     */
    public static Map<Integer, String> map_id;
    /**
     * Row index to that row's chosen value id. Both getID methods read keys 0 to size-1 in turn,
     * so the keys must stay contiguous from 0.
     */
    public static Map<Integer, Integer> map_id_0;
    /**
     * Row index to a map of value index to checked flag, seeded by init from
     * ProductActivity.spec_info.
     */
    public static Map<Integer, Map<Integer, Boolean>> map_state_0;
    /**
     * Row index to the checked flags each ProductDialogListAdapter registers for its row. It
     * starts empty and gets a row's entry only when getView builds that row's adapter.
     */
    public static Map<Integer, Map<Integer, Boolean>> map_state;


    private RequestQueue mRequestQueue;
    private Gson gson;
    /**
     * Goods-detail endpoint under CCActivity.url; postDetails posts goods_id to it.
     */
    private String url_details = CCActivity.url + "/app/index.php?act=goods&op=goods_detail";
    //progressdialog
    private MyProgressDialog dialog;

    public ProductDialogAdapter(Context context, List<DetailsSpecInfo> list, RequestQueue mRequestQueue, Gson gson) {
        this.list = list;
        this.context = context;
        this.mRequestQueue = mRequestQueue;
        this.gson = gson;
        // The statics are replaced, not cleared, so a new dialog drops state from an earlier one.
        // map_state must exist before getView creates any row adapter, since that adapter's
        // constructor writes into it.
        map_state = new HashMap<>();
        map_state_0 = new HashMap<>();
        dialog = new MyProgressDialog(context);

        // init reads ProductActivity.spec_info by the same index as list, so spec_info needs at
        // least as many entries as list.
        initmap();
        initlist();
        init();
    }

    private void initmap() {
        map_id = new HashMap<>();
        for (int j = 0; j < list.size(); j++) {
            map_id.put(j, "");
        }
    }

    private void initlist() {
        map_id_0 = new HashMap<>();
        for (int j = 0; j < list.size(); j++) {
            // Seeds each row with the value id its spec entry already marks as chosen, so getID
            // has a full combination before any pick.
            map_id_0.put(j, list.get(j).getChosen_id());
        }
    }

    private void init() {
        for (int i = 0; i < list.size(); i++) {
            Map<Integer, Boolean> map = new HashMap<>();
            for (int j = 0; j < list.get(i).getAttr_value().size(); j++) {
                // The same index i picks both the spec row and its spec_info entry, so the two
                // lists must share order. Example: values with ids 5, 7, 9 and chosen id 7 give
                // flags false, true, false.
                if (list.get(i).getAttr_value().get(j).getId() == ProductActivity.spec_info.get(i).getChosen_id()) {
                    map.put(j, true);
                } else {
                    map.put(j, false);
                }
            }
            map_state_0.put(i, map);
        }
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_dialog_list, parent, false);
            vh.tv_product_dialog_list = (TextView) convertView.findViewById(R.id.tv_product_dialog_list);
            vh.myGridView_product_dialog_list = (MyGridView) convertView.findViewById(R.id.myGridView_product_dialog_list);
            vh.mRG = (FlowRadioGroup) convertView.findViewById(R.id.mRG);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_product_dialog_list.setText(list.get(position).getAttr_type());
        // A new row adapter is built on every bind, and its constructor rewrites this row's
        // map_state entry from spec_info, so the row's checked state returns to the spec_info
        // choice whenever the row is rebound.
        ProductDialogListAdapter adapter = new ProductDialogListAdapter(list.get(position).getAttr_value(), context, mRequestQueue, gson, position);
        vh.myGridView_product_dialog_list.setAdapter(adapter);
        // Three values per grid line.
        vh.myGridView_product_dialog_list.setNumColumns(3);
        return convertView;
    }

    private void addview(final int position, ViewHolder vh) {
        for (int j = 0; j < list.get(position).getAttr_value().size(); j++) {
            RadioButton rg = new RadioButton(context);
            rg.setText(list.get(position).getAttr_value().get(j).getValue());
            rg.setButtonDrawable(new ColorDrawable(0));
            rg.setBackgroundResource(R.drawable.details_down_effect);
            vh.mRG.addView(rg);
            final int finalJ = j;
            rg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("dxx", "id=" + list.get(position).getAttr_value().get(finalJ).getId());
                    dialog.show();
                    map_id_0.put(position, list.get(position).getAttr_value().get(finalJ).getId());
                    ProductActivity.count_product = 1;
                    for (int i = 0; i < map_state_0.get(position).size(); i++) {
                        if (i == finalJ) {
                            map_state_0.get(position).put(i, true);
                        } else {
                            map_state_0.get(position).put(i, false);
                        }

                    }
                    getID();
                    postDetails();
                }
            });
            rg.setChecked(map_state_0.get(position).get(finalJ));
        }
    }

    /**
     * Finds the goods id for the current combination: a spec_list key matches when it contains
     * every row's chosen id as a whole "|"-separated part. Example: chosen ids 12 and 40 match key
     * "12|40", and 4 does not. Skipped when there is only one entry.
     */
    private void getID() {
        if (ProductActivity.spec_list.size() > 1) {
            for (Map.Entry<String, String> entry : ProductActivity.spec_list.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                int count = 0;
                for (int k = 0; k < map_id_0.size(); k++) {
                    // count only grows on a hit, so reaching map_id_0.size() means every row's id
                    // is among the key's parts. A key with extra parts still matches, e.g. ids 12
                    // and 40 match 12|40|7.
                    if (Arrays.asList(key.split("\\|")).contains(map_id_0.get(k).toString())) {
                        count++;
                        if (count == map_id_0.size()) {
                            // Each full match overwrites details_id, so when several keys match,
                            // the map's iteration order decides which value is kept.
                            CCActivity.details_id = value;
                            Log.i("dxx", "value=" + value);
                        }
                    }
                }
            }
        }
    }

    private void postDetails() {
        // Volley delivers this listener on the main thread, which is why it can update views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_details, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "s=" + s);
                // The reply must parse into Details with at least one goods image, because
                // imag_url.get(0) throws on an empty list.
                Details details = gson.fromJson(s, Details.class);
                DetailsDatas detail_data = details.getDatas();
                List<String> imag_url = detail_data.getGoods_image();
                DetailsGoodsInfo goods_info = detail_data.getGoods_info();
                detail_data.getStore_info();
                goods_info.getSpec_info();
                getIamge(imag_url.get(0), ProductActivity.image_product_dialog_up);
                ProductActivity.tv_product_dialog_price.setText("" + goods_info.getGoods_price());
                // The progress dialog is cancelled on both success and error, so a failed request
                // does not leave it on screen.
                dialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // getParams runs when Volley sends the request, so it picks up the details_id that
                // getID set just before.
                map.put("goods_id", CCActivity.details_id);
                return map;

            }
        };
        mRequestQueue.add(stringRequest);
    }

    /**
     * Width and height 0 ask Volley for the image at its full size, decoded as RGB_565. The empty
     * error listener leaves the view unchanged on failure.
     */
    private void getIamge(String url, final ImageView iamgeview) {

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
     * Holds one row's views; created once per inflated row and stored as its tag.
     */
    private class ViewHolder {
        public TextView tv_product_dialog_list;
        public MyGridView myGridView_product_dialog_list;
        private FlowRadioGroup mRG;
    }
}
