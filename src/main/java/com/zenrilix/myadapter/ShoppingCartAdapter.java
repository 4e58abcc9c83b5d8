/*
 * Binds shopping cart entries to rows that each have a checkbox, image, name, price and quantity,
 * and keeps the total of checked rows in a static TextView on ShoppingCartFragment. Checkbox state
 * lives in the static cb_state_map and shown quantities in map_count, both keyed by row position;
 * map_count is refilled from each entry's goods_num on every bind. The minus and plus handlers put
 * the new quantity in the shared counter field and call changeCart, which posts it. When the
 * reply's code is "200", postCart fetches the whole cart again, swaps in the new list and redraws,
 * so a shown quantity changes only after that round trip.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.zenrilix.cartclass.CartChange;
import com.zenrilix.cartclass.CartDatas;
import com.zenrilix.cartclass.CartList;
import com.zenrilix.cartclass.ShoppingCart;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myfragment.ShoppingCartFragment;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseAdapter
{
	private Context context;
	private List<CartList> list;
	private RequestQueue mRequestQueue;
	/**
	 * Static, so every instance of this adapter shares it and other classes can reach it. Each
	 * constructor call replaces it with a fresh map in which all positions are unchecked.
	 */
	public static Map<Integer, Boolean> cb_state_map;
	/**
	 * Maps a position to its quantity. It is written in getView from the entry's goods_num and
	 * read by the minus and plus handlers.
	 */
	private Map<Integer, Integer> map_count;
	private ImageLoader imageLoader;
	private Gson gson;
	private int count;
	private SharedPreferences share;
	private String login_key;
	/**
	 * Carries the new quantity from a click handler to the params of changeCart. It is a single
	 * field shared by every row.
	 */
	private int counter;
	private String url_cart = CCActivity.url+"/app/index.php?act=member_cart&op=cart_list";
	private String url_change_cart = CCActivity.url+"/app/index.php?act=member_cart&op=cart_edit_quantity";
	private NumberFormat nf;
	
	public ShoppingCartAdapter(final Context context, final List<CartList> list, 
		final RequestQueue mRequestQueue, final SharedPreferences share)
	{
		this.context = context;
		this.list = list;
		this.mRequestQueue  = mRequestQueue;
		this.share = share;
		gson = new Gson();
		// The login key is read once here, so a key saved to the preferences later is not seen by
		// this adapter.
		login_key = share.getString("key", "");
		// Uses the currency format of the device locale with at least two fraction digits. A total
		// of 12.5 therefore shows as 12.50 with the locale's currency sign.
		nf = NumberFormat.getCurrencyInstance();
		nf.setMinimumFractionDigits(2);
		// This must run after list is assigned, because initmap sizes the map from list.size().
		initmap();
		map_count = new HashMap<Integer, Integer>();
		imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
	}
	
	private void initmap()
	{
		cb_state_map = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) 
		{
			cb_state_map.put(i, false);
		}
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_shoping_cart_item, null);
			findID(convertView,holder);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// goods_num arrives as a string, and Integer.parseInt throws NumberFormatException if it
		// is not a whole number.
		count = Integer.parseInt(list.get(position).getGoods_num());
		map_count.put(position, count);
		
		//图片异步加载
		String imgUrl = list.get(position).getGoods_image_url();
		// A row with no image URL skips setImageUrl, so a recycled NetworkImageView keeps whatever
		// it last showed.
		if (imgUrl != null && !imgUrl.equals(""))
		{
			holder.image_shopping_cart.setImageUrl(imgUrl, imageLoader);
		}
		
		//设置文本
		holder.tv_shopping_cart_text.setText(list.get(position).getGoods_name());
		holder.tv_shopping_cart_price.setText(list.get(position).getGoods_price()+"");
		
		// Listeners are attached again on every bind so they capture this position rather than the
		// one the recycled row had. They are attached before the setChecked call below, so
		// restoring a changed checkbox state fires the new listener, which writes the same value
		// back and asks for another redraw.
		myclick(position,holder);
		
		Log.i("dxx", "map_count="+map_count);
		holder.tv_shopping_cart_number.setText(""+map_count.get(position));
		
		Log.i("dxx", "cb_state_map="+cb_state_map);
		double price0 = 0;
		// every row sums the whole list, so the total is right whichever row is bound last
		for (int i = 0; i < list.size(); i++)
		{
			if (cb_state_map.get(i))
			{
				// goods_sum is parsed as a double. For example, with rows 0 and 2 checked and
				// goods_sum values "10.5" and "4", price0 ends at 14.5 and is shown through nf
				// with two decimals.
				price0 = price0 + Double.parseDouble(list.get(i).getGoods_sum());
			}
		}
		// This writes to a static TextView on ShoppingCartFragment, so that view must be set
		// before any row is bound.
		ShoppingCartFragment.tv_shopping_cart_all_price.setText("合计："+nf.format(price0)+"元");

		//判断cb状态并更新
		holder.cb_shopping_cart.setChecked(cb_state_map.get(position));

		return convertView;
	}

	/**
	 * Looks up each child view once for every inflated row. A field stays null if the layout lacks
	 * its id.
	 */
	private void findID(View v, ViewHolder holder)
	{
		holder.cb_shopping_cart = (CheckBox) v.findViewById(R.id.cb_shopping_cart);
		holder.image_shopping_cart = (NetworkImageView) v.findViewById(R.id.image_shopping_cart);
		holder.tv_shopping_cart_text = (TextView) v.findViewById(R.id.tv_shopping_cart_text);
		holder.tv_shopping_cart_price = (TextView) v.findViewById(R.id.tv_shopping_cart_price);
		holder.tv_shopping_cart_number = (TextView) v.findViewById(R.id.tv_shopping_cart_number);
		holder.rlay_shopping_cart_jian = (RelativeLayout) v.findViewById(R.id.rlay_shopping_cart_jian);
		holder.rlay_shopping_cart_jia = (RelativeLayout) v.findViewById(R.id.rlay_shopping_cart_jia);
		holder.rlay_shopping_cart_cb = (RelativeLayout) v.findViewById(R.id.rlay_shopping_cart_cb);
	}
	
	private class ViewHolder
	{
		public CheckBox cb_shopping_cart;
		public NetworkImageView image_shopping_cart;
		public TextView tv_shopping_cart_text;
		public TextView tv_shopping_cart_price;
		public TextView tv_shopping_cart_number;
		public RelativeLayout rlay_shopping_cart_jian;
		public RelativeLayout rlay_shopping_cart_jia;
		public RelativeLayout rlay_shopping_cart_cb;
	}

	/**
	 * Attaches the checkbox, minus and plus listeners for one row. Each listener captures the
	 * position the row was bound with.
	 */
	private void myclick(final int position,ViewHolder holder)
	{
		holder.cb_shopping_cart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)	cb_state_map.put(position, true);
				else	cb_state_map.put(position, false);
				Log.i("dxx", "cb_state_map="+cb_state_map);
				// Rebinds the rows so the total is summed again.
				notifyDataSetChanged();
			}
			
		});
		
		//点击减少购物车
		holder.rlay_shopping_cart_jian.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				counter = map_count.get(position);
				// A quantity of 1 is the floor: minus does nothing at 1, so an entry never reaches
				// 0 through this control.
				if (counter > 1)
				{
					counter = counter - 1;
					// counter is not written back to map_count. The shown number changes only when
					// postCart reloads the list.
					changeCart(position);
				}
			}
		});
		
		//点击增加购物车
		holder.rlay_shopping_cart_jia.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				counter = map_count.get(position);
				counter = counter + 1;
				// No upper bound is checked here. A reply whose code is not "200" shows the
				// server's error text as a toast in changeCart.
				changeCart(position);
			}
		});
		
	}

	/**
	 * Posts login_key to fetch the full cart, then replaces the adapter's list with the parsed
	 * cart_list and redraws.
	 */
	private void postCart(final int position)
	{
		StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, 
				url_cart, 
				new Response.Listener<String>()
				{

					@Override
					public void onResponse(String s)
					{
						Log.i("dxx", "s -> " + s);
						ShoppingCart cart = gson.fromJson(s, ShoppingCart.class);
						CartDatas datas = cart.getDatas();
						List<CartList> cart_list = datas.getCart_list();
						
						// The list reference is replaced, not changed in place, so the list first
						// passed to the constructor no longer tracks what this adapter shows.
						list = cart_list;
						
						notifyDataSetChanged();
					}
				}, 
				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError volleyError)
					{
						// A network failure is only logged, so the rows stay as they were.
						Log.e("dxx", volleyError.getMessage(), volleyError);
					}
				})
		{
			// 在这里设置需要post的参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	
	/**
	 * Posts the login key, the entry's cart_id and counter as the new quantity. The reply's code
	 * decides whether the cart is reloaded or an error toast is shown.
	 */
	private void changeCart(final int position)
	{
		StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, 
				url_change_cart, 
				new Response.Listener<String>()
				{

					@Override
					public void onResponse(String s)
					{
						Log.i("dxx", "s="+s);
						CartChange cartChange = gson.fromJson(s, CartChange.class);
						//判断成功与否
						if (cartChange.getCode().equals("200"))
						{
							// On success the whole cart is fetched again instead of patching the
							// row locally, so quantities and totals come from the server's state.
							postCart(position);
						}else 
						{
							// Any code other than "200" shows datas.error in a short toast.
							Toast.makeText(context, cartChange.getDatas().getError(), Toast.LENGTH_SHORT).show();
						}
					}
				}, 
				new Response.ErrorListener()
				{
					// A network failure is ignored here, so nothing on screen changes.
					@Override
					public void onErrorResponse(VolleyError volleyError)
					{
						
					}
				})
		{
			// 在这里设置需要post的参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				// cart_id is read from list when the params are built, so it comes from whichever
				// list is current at that moment.
				map.put("cart_id", list.get(position).getCart_id());
				map.put("quantity", counter+"");
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
}
