/*
 * Binds shopping-cart items to rows with a checkbox, image, name, price and a quantity stepper,
 * and writes the sum of checked items into CartActivity's total label. Check states live in the
 * static cb_state_map, keyed by row position. getView reads it and sums goods_sum over every
 * checked row. A plus or minus tap posts the new quantity to the edit endpoint; on code "200"
 * postCart reloads the whole cart, replaces the list contents in place and remaps check states by
 * cart_id before refreshing. The constructor must run before any bind, since it gives every
 * initial position a false entry.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.CartActivity;
import com.zenrilix.cartclass.CartChange;
import com.zenrilix.cartclass.CartDatas;
import com.zenrilix.cartclass.CartList;
import com.zenrilix.cartclass.ShoppingCart;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseAdapter {
    private Context context;
    private List<CartList> list;
    private ImageLoader imageLoader;
    private RequestQueue mRequestQueue;
    private SharedPreferences share;
    /**
     * Both endpoints are built from CCActivity.url when the adapter is created, and both are sent
     * as POST forms carrying the login key.
     */
    private String url_cart = CCActivity.url + "/app/index.php?act=member_cart&op=cart_list";
    private String url_change_cart = CCActivity.url + "/app/index.php?act=member_cart&op=cart_edit_quantity";
    private String login_key;
    private Gson gson;
    /**
     * Quantity of the row bound most recently; it exists only to fill map_count.
     */
    private int count;
    /**
     * Quantity to send, set by a stepper tap and read by changeCart's getParams when Volley builds
     * the request body; one field is shared by all rows, so it holds whatever the latest tap
     * produced.
     */
    private int counter;
    /**
     * Quantity per row position as of its last bind, used by the stepper handlers as the starting
     * value.
     */
    private Map<Integer, Integer> map_count;
    /**
     * Static, so every new CartAdapter replaces it, and other classes can read check states by
     * position.
     */
    public static Map<Integer, Boolean> cb_state_map;
    private NumberFormat nf;
    private double price;

    /**
     * The list is kept by reference, so postCart's clear and addAll change the caller's list
     * object too.
     */
    public CartAdapter(Context context, List<CartList> list, RequestQueue mRequestQueue, SharedPreferences share) {
        this.context = context;
        this.list = list;
        this.mRequestQueue = mRequestQueue;
        this.share = share;
        imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
        map_count = new HashMap<>();
        gson = new Gson();
        // The login key comes from the "key" preference and falls back to an empty string when it
        // is absent.
        login_key = share.getString("key", "");
        // Uses the device's default-locale currency format with at least two fraction digits, so a
        // total of 12.5 prints with two decimals.
        nf = NumberFormat.getCurrencyInstance();
        nf.setMinimumFractionDigits(2);
        initmap();
    }

    /**
     * One false entry per current position, so getView's unboxing of cb_state_map values finds a
     * key for every row.
     */
    private void initmap() {
        cb_state_map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            cb_state_map.put(i, false);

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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_shoping_cart_item, null);
            viewHolder = new ViewHolder();
            findID(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // goods_num must be an integer string; anything else throws NumberFormatException while
        // the row is being bound.
        count = Integer.parseInt(list.get(position).getGoods_num());
        map_count.put(position, count);
        String imageUrl = list.get(position).getGoods_image_url();
        // A null or empty URL leaves the image view untouched.
        if (imageUrl != null && !imageUrl.equals("")) {
            viewHolder.image_shopping_cart.setImageUrl(imageUrl, imageLoader);
        }
        viewHolder.tv_shopping_cart_text.setText(list.get(position).getGoods_name());
        viewHolder.tv_shopping_cart_price.setText("" + list.get(position).getGoods_price());
        viewHolder.tv_shopping_cart_number.setText(list.get(position).getGoods_num());
        // Listeners are attached before setChecked. If a recycled box shows a different state,
        // setChecked fires the new listener, which stores this row's own value again and asks for
        // another rebind.
        myclick(viewHolder, position);
        double price0 = 0;

        viewHolder.cb_shopping_cart.setChecked(cb_state_map.get(position));
        // the total of the checked items is summed up whenever any row is bound
        for (int i = 0; i < list.size(); i++) {
            // Each position needs an entry here, because unboxing a missing Boolean throws;
            // initmap and postCart keep one per position.
            if (cb_state_map.get(i)) {
                // For example, checked rows with goods_sum "10.5" and "20" give 30.5.
                price0 += Double.parseDouble(list.get(i).getGoods_sum());
            }
        }
        // Reached for every row, and each row sums the whole list, so the label always shows the
        // full total.
        CartActivity.tv_cart_all_price.setText("合计：" + nf.format(price0) + "元");
        return convertView;
    }

    private void findID(View v, ViewHolder viewHolder) {
        viewHolder.cb_shopping_cart = (CheckBox) v.findViewById(R.id.cb_shopping_cart);
        viewHolder.image_shopping_cart = (NetworkImageView) v.findViewById(R.id.image_shopping_cart);
        viewHolder.tv_shopping_cart_text = (TextView) v.findViewById(R.id.tv_shopping_cart_text);
        viewHolder.tv_shopping_cart_price = (TextView) v.findViewById(R.id.tv_shopping_cart_price);
        viewHolder.tv_shopping_cart_number = (TextView) v.findViewById(R.id.tv_shopping_cart_number);
        viewHolder.rlay_shopping_cart_jian = (RelativeLayout) v.findViewById(R.id.rlay_shopping_cart_jian);
        viewHolder.rlay_shopping_cart_jia = (RelativeLayout) v.findViewById(R.id.rlay_shopping_cart_jia);
    }

    private class ViewHolder {
        public CheckBox cb_shopping_cart;
        public NetworkImageView image_shopping_cart;
        public TextView tv_shopping_cart_text, tv_shopping_cart_price, tv_shopping_cart_number;
        public RelativeLayout rlay_shopping_cart_jian, rlay_shopping_cart_jia;
    }

    /**
     * Attaches the three row handlers. Each closes over this row's position and holder, and only
     * the checkbox handler changes local state directly.
     */
    private void myclick(final ViewHolder viewHolder, final int position) {
        viewHolder.cb_shopping_cart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_state_map.put(position, true);
                } else {
                    cb_state_map.put(position, false);
                }
                // Rebinds the visible rows so the total is summed again.
                notifyDataSetChanged();
            }
        });
        viewHolder.rlay_shopping_cart_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only from 2 or more, so the lowest quantity sent is 1: from 3 it
                // sends 2, and at 1 a tap sends nothing.
                counter = map_count.get(position);
                if (counter > 1) {
                    counter--;
                    changeCart(position, viewHolder);
                }
            }
        });
        viewHolder.rlay_shopping_cart_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked here; from 3 a tap sends 4.
                counter = map_count.get(position);
                counter++;
                changeCart(position, viewHolder);
            }
        });
    }

    /**
     * Posts key, cart_id and quantity (from counter). A reply with code "200" triggers a full
     * reload through postCart; any other code shows the server's error text in a toast.
     */
    private void changeCart(final int position, final ViewHolder viewHolder) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_change_cart, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "s=" + s);
                CartChange cartChange = gson.fromJson(s, CartChange.class);
                // The reply is parsed as CartChange, and only the exact code string "200" counts
                // as success.
                if (cartChange.getCode().equals("200")) {
                    postCart(position, viewHolder);
                } else {
                    Toast.makeText(context, cartChange.getDatas().getError(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("key", login_key);
                map.put("cart_id", list.get(position).getCart_id());
                map.put("quantity", counter + "");
                return map;
            }
        };
        mRequestQueue.add(stringRequest);

    }

    /**
     * Refills the list (shared with CartActivity, which settles from it) with the server's cart
     * list. cb_state_map is rebuilt for the new positions, so
     * check states follow each item's cart_id.
     */
    private void postCart(final int position, final ViewHolder viewHolder) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_cart, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ShoppingCart cart = gson.fromJson(s, ShoppingCart.class);
                CartDatas datas = cart.getDatas();
                List<CartList> cart_list = datas.getCart_list();
                // Collects the cart_ids of checked rows before the list is replaced, because
                // positions in the new list may differ; if cart_id "7" was checked at position 0
                // and comes back at position 2, position 2 ends up checked.
                List<String> checked = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (Boolean.TRUE.equals(cb_state_map.get(i))) {
                        checked.add(list.get(i).getCart_id());
                    }
                }
                // Clearing and adding keeps the same list object rather than assigning a new one.
                list.clear();
                list.addAll(cart_list);
                cb_state_map.clear();
                for (int i = 0; i < list.size(); i++) {
                    cb_state_map.put(i, checked.contains(list.get(i).getCart_id()));
                }
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only logs; the list and check states stay as they were.
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("key", login_key);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }
}
