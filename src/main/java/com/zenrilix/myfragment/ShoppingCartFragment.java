/*
 * Shows the logged-in user's shopping cart as a list. It lets the user switch into an edit mode to
 * delete selected items, or start checkout with the selected items. Every onResume runs
 * initialize, which rebinds the views, reads the login key from the "login" preferences, posts
 * that key to the cart_list endpoint and reattaches the click listeners. The reply is parsed with
 * Gson into cart_list, and a new ShoppingCartAdapter is built over it. Selection state lives in
 * the static ShoppingCartAdapter.cb_state_map, keyed by list position; the select-all box, the
 * delete handler and the checkout handler all read or write it.
 */
package com.zenrilix.myfragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.ProductDingdanActivity;
import com.zenrilix.cartclass.CartDatas;
import com.zenrilix.cartclass.CartList;
import com.zenrilix.cartclass.ShoppingCart;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.ShoppingCartAdapter;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartFragment extends Fragment {
    private View view;
    private ListView lv_shopping_cart;
    private TextView tv_shopping_cart_title_number;
    /**
     * Static, so it can be reached without a fragment instance; deletecart resets its text to a
     * zero total after each successful deletion.
     */
    public static TextView tv_shopping_cart_all_price;
    private LinearLayout lay_shopping_cart_down_number, lay_shopping_cart_down_bianji;
    private RelativeLayout rlay_shopping_cart_title_bianji, rlay_shopping_cart_quanxuan, rlay_shopping_cart_jiesuan;
    private TextView tv_shopping_cart_title_bianji;//标题右按钮
    /**
     * state_bianji counts taps on the title edit button, and only its parity matters: an odd count
     * means edit mode.
     */
    private int state_bianji, state_quanxuan;//记录是否编辑，是否全选
    public static RelativeLayout rlay_shopping_cart_shanchu;
    private CheckBox cb_cart;
    /**
     * Holds the id most recently passed to deletecart or added to the checkout list, and is
     * overwritten on every loop step.
     */
    private String cart_id;
    private ShoppingCartAdapter adapter;
    private SharedPreferences share;
    /**
     * An empty string when no key is stored, and it is still sent as the key parameter in that
     * case.
     */
    private String login_key;
    private String url_cart, url_delete_cart;//访问购物车网络的地址；删除购物车网络地址
    private Gson gson;
    /**
     * Null until the first cart reply that has datas.cart_list; each entry's position in this list
     * is its key in cb_state_map.
     */
    private List<CartList> cart_list;
    private FragmentManager manager;
    private MyProgressDialog dialog;
    private ImageView image_cart_null;
    private LinearLayout lay_cart_null;
    /**
     * Comma-joined checkout entries, rebuilt on each tap of the checkout button.
     */
    private String order_cart_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from XML are not applied; the
        // view is kept so findID can search it.
        view = inflater.inflate(R.layout.layout_shopping_cart, null);
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this fragment reloads the cart from the server
        // and rebinds every listener.
        initialize();
        super.onResume();
    }

    /**
     * 初始化所有东东
     */
    private void initialize() {
        findID();
        postCart();
        myclick();
    }

    /**
     * 加载ID
     */
    private void findID() {
        lv_shopping_cart = (ListView) view.findViewById(R.id.lv_shopping_cart);
        tv_shopping_cart_title_number = (TextView) view.findViewById(R.id.tv_shopping_cart_title_number);
        tv_shopping_cart_all_price = (TextView) view.findViewById(R.id.tv_shopping_cart_all_price);
        rlay_shopping_cart_title_bianji = (RelativeLayout) view.findViewById(R.id.rlay_shopping_cart_title_bianji);
        lay_shopping_cart_down_number = (LinearLayout) view.findViewById(R.id.lay_shopping_cart_down_number);
        lay_shopping_cart_down_bianji = (LinearLayout) view.findViewById(R.id.lay_shopping_cart_down_bianji);
        tv_shopping_cart_title_bianji = (TextView) view.findViewById(R.id.tv_shopping_cart_title_bianji);
        rlay_shopping_cart_quanxuan = (RelativeLayout) view.findViewById(R.id.rlay_shopping_cart_quanxuan);
        rlay_shopping_cart_shanchu = (RelativeLayout) view.findViewById(R.id.rlay_shopping_cart_shanchu);
        rlay_shopping_cart_jiesuan = (RelativeLayout) view.findViewById(R.id.rlay_shopping_cart_jiesuan);
        cb_cart = (CheckBox) view.findViewById(R.id.cb_cart);
        image_cart_null = (ImageView) view.findViewById(R.id.image_cart_null);
        lay_cart_null = (LinearLayout) view.findViewById(R.id.lay_cart_null);
        manager = getFragmentManager();
        // Reread on each initialize, so a key saved after login is picked up the next time the
        // fragment resumes.
        share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        login_key = share.getString("key", "");
        url_cart = CCActivity.url + "/app/index.php?act=member_cart&op=cart_list";
        url_delete_cart = CCActivity.url + "/app/index.php?act=member_cart&op=cart_del";
        gson = new Gson();
        // Created once and then reused, because initialize runs again on each resume and after
        // each successful delete.
        if (dialog == null) {
            dialog = new MyProgressDialog(getActivity());
        }
        CCActivity.ifcart = "1";
    }

    /**
     * 用Adapter去加载所有信息
     */
    private void myadapter() {
        // A new adapter is built on every load and replaces the one the list had before.
        adapter = new ShoppingCartAdapter(getActivity(), cart_list,
                SingleRequestQueue.getRequestQueue(getActivity()), share);
        lv_shopping_cart.setAdapter(adapter);
    }

    private void myclick() {
        //标题右按钮的编辑
        rlay_shopping_cart_title_bianji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The parity of the tap count picks the mode: the first tap (count 1) shows the
                // delete bar and 取消, and the second (count 2) restores the price bar and 编辑.
                state_bianji++;
                if (state_bianji % 2 != 0) {
                    lay_shopping_cart_down_number.setVisibility(View.GONE);
                    lay_shopping_cart_down_bianji.setVisibility(View.VISIBLE);
                    tv_shopping_cart_title_bianji.setText("取消");
                } else {
                    lay_shopping_cart_down_number.setVisibility(View.VISIBLE);
                    lay_shopping_cart_down_bianji.setVisibility(View.GONE);
                    tv_shopping_cart_title_bianji.setText("编辑");
                }
            }
        });
        //全选按钮
        cb_cart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Marks every position 0..size-1 in the shared map, then redraws so the item
                // checkboxes follow. Nothing is marked if no cart has loaded yet, because cart_list
                // is still null.
                if (cart_list == null || adapter == null) {
                    return;
                }
                if (isChecked) {
                    for (int i = 0; i < cart_list.size(); i++) {
                        ShoppingCartAdapter.cb_state_map.put(i, true);
                    }
                } else {
                    for (int i = 0; i < cart_list.size(); i++) {
                        ShoppingCartAdapter.cb_state_map.put(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //删除
        rlay_shopping_cart_shanchu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deleting needs at least one selected position; with none selected, only a toast
                // is shown and no dialog opens.
                int count = 0;
                for (int i = 0; i < ShoppingCartAdapter.cb_state_map.size(); i++) {
                    if (ShoppingCartAdapter.cb_state_map.get(i)) {
                        count++;
                    }
                }
                if (count > 0) {
                    //提示是否删除选中的商品
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("确定删除?");
                    builder.setPositiveButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // The negative button carries the 是 label, so this handler does the deletion,
                    // while the positive 否 button only closes the dialog.
                    builder.setNegativeButton("是", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // One request is sent for each selected item, and each success calls
                            // initialize, so deleting three items reloads the cart three times.
                            for (int i = 0; i < cart_list.size(); i++) {
                                if (ShoppingCartAdapter.cb_state_map.get(i)) {
                                    cart_id = cart_list.get(i).getCart_id();
                                    deletecart(cart_id);
                                }
                            }
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } else {
                    Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //去结算
        rlay_shopping_cart_jiesuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //清空备用
                CCActivity.list_order = new ArrayList<String>();
                for (int i = 0; cart_list != null && i < cart_list.size(); i++) {
                    if (ShoppingCartAdapter.cb_state_map.get(i)) {
                        cart_id = cart_list.get(i).getCart_id();
                        String goods_num = cart_list.get(i).getGoods_num();
                        // Each entry pairs a cart id with its quantity; for example, id 12 with
                        // quantity 2 becomes 12|2.
                        CCActivity.list_order.add(cart_id + "|" + goods_num);
                    }
                }
                // Joins the entries with commas: 12|2 and 15|1 give 12|2,15|1. With no entries the
                // loop does nothing, and order_cart_id keeps its previous value.
                for (int i = 0; i < CCActivity.list_order.size(); i++) {
                    if (i == 0) {
                        order_cart_id = CCActivity.list_order.get(i);
                    } else {
                        order_cart_id = order_cart_id + "," + CCActivity.list_order.get(i);
                    }
                }
                if (CCActivity.list_order.size() == 0) {
                    Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    godingdan();
                }

            }
        });
    }

    /**
     * 去结算
     */
    private void godingdan() {
        // No extras are attached to the intent; the selection is left in the static
        // CCActivity.list_order.
        Intent intent = new Intent(getActivity(), ProductDingdanActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 用StringRequest去访问购物车的网络数据
     */
    private void postCart() {
        // Shown before the request is queued; the success path, the early return and the error
        // path all cancel it.
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_cart, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Expects the response to have datas.cart_list. If a field is missing, the dialog
                // is closed and the reply is ignored.
                ShoppingCart cart = gson.fromJson(response, ShoppingCart.class);
                CartDatas datas = cart == null ? null : cart.getDatas();
                if (datas == null || datas.getCart_list() == null) {
                    dialog.cancel();
                    return;
                }
                cart_list = datas.getCart_list();
                // The title shows the entry count; for example, three entries give 购物车(3).
                tv_shopping_cart_title_number.setText("购物车(" + cart_list.size() + ")");
                //若购物车中没有数据
                if (cart_list.size() == 0) {
                    // An empty reply shows the empty-cart layout, and an adapter is still
                    // installed over the empty list.
                    lay_cart_null.setVisibility(View.VISIBLE);
                } else {
                    lay_cart_null.setVisibility(View.GONE);
                }
                myadapter();
                dialog.cancel();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Logged under the tag dxx; the previous cart_list and adapter stay as they were.
                Log.e("dxx", volleyError.getMessage(), volleyError);
                dialog.cancel();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The stored login key is sent as a form field, and it is the only parameter of
                // the list request.
                map.put("key", login_key);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

    /**
     * 用StringRequest去删除购物车中的商品信息
     */
    private void deletecart(final String cart_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_delete_cart, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Stops if the fragment is no longer attached, because initialize needs the
                // activity for the preferences, the dialog and the request queue.
                if (getActivity() == null) {
                    return;
                }
                initialize();
                tv_shopping_cart_all_price.setText("合计：0元");
            }
        }, new Response.ErrorListener() {

            // Failures are dropped without any message and without a reload, so the list keeps
            // showing the item.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", login_key);
                // Sends the one cart id given to this call; each selected item gets its own
                // request.
                map.put("cart_id", cart_id);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

}
