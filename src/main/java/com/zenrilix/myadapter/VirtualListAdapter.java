/*
 * Shows a list of VirtualOrderOrderList orders whose action buttons depend on pos, an int fixed at
 * construction. With 0 the row shows cancel and pay, 1 and 3 hide both buttons, and 2 shows an
 * evaluate button while the order's evaluation_state is "0". Each bind fills in texts and the
 * image, sets button visibility, then attaches listeners again. Most screens opened from here get
 * their data through static fields on VirtualFragment and CCActivity; the pay screen also receives
 * CCActivity.getPayBean() as an extra. A cancel posts to the server, and the row is removed only
 * when the reply's code is "200".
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.OrderVirtualDetailsActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.cc.frame.ShopsEvaluateActivity;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.R;
import com.zenrilix.parlorclass.VirtualOrderOrderList;
import com.zenrilix.virtualchange.VirtualFragment;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualListAdapter extends BaseAdapter
{
	/**
	 * Stays the same for the adapter's whole life. init and both click handlers switch on it; a
	 * value outside 0 to 3 leaves the buttons as the layout or an earlier bind left them.
	 */
	private int pos;
	private Context context;
	private List<VirtualOrderOrderList> list;
	private ImageLoader imageLoader;
	private RequestQueue mRequestQueue;
	private Gson gson;
	/**
	 * Sent as the key param on cancel, and copied to VirtualFragment.login_key before the detail
	 * screen opens.
	 */
	private String key;
	private String order_id;
	private String url_cancel = CCActivity.url + "/app/index.php"
			+ "?act=member_vr_order&op=order_cancel";
	
	public VirtualListAdapter(List<VirtualOrderOrderList> list, 
			final Context context, final int pos,
			RequestQueue mRequestQueue, Gson gson, String key)
	{
		this.list = list;
		this.context = context;
		this.pos = pos;
		this.mRequestQueue = mRequestQueue;
		this.gson = gson;
		this.key = key;
		// Each adapter builds its own ImageLoader over the shared RequestQueue with a new
		// BitmapCache.
		imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_virtual_order_list, null);
			findID(convertView,holder);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//设置初始文本
		initDatas(position,holder);
		
		//初始化图标状态
		init(position,holder);
		
		//设置监听
		myclick(position,holder);

		return convertView;
	}

	/**
	 * Sets the order number, goods name, quantity, unit price and amount texts, then starts the
	 * image load.
	 */
	private void initDatas(int position, ViewHolder holder)
	{
		holder.tv_virtual_order_item_number.setText("订单号:"+list.get(position).getOrder_sn());
		holder.tv_virtual_order_text.setText(list.get(position).getGoods_name());
		holder.tv_virtual_order_number_item.setText(list.get(position).getGoods_num());
		holder.tv_virtual_order_one_price.setText(list.get(position).getGoods_price());
		holder.tv_virtual_order_all_price.setText(list.get(position).getOrder_amount());
		
		//图片异步加载
		String imgUrl = list.get(position).getGoods_image_url();
		// A row with no image URL skips setImageUrl, so a recycled NetworkImageView keeps the
		// image it last showed.
		if (imgUrl != null && !imgUrl.equals(""))
		{
			holder.image_virtual_order_list_item.setImageUrl(
					imgUrl, imageLoader);
		}
	}

	/**
	 * Only case 2 varies from row to row. In every other case all rows of the adapter get the same
	 * button setup.
	 */
	private void init(int position,ViewHolder holder)
	{
		switch (pos)
		{
		case 0: // 待付款
			holder.rlay_virtual_order_cancel.setVisibility(View.VISIBLE);
			holder.rlay_virtual_order_payment.setVisibility(View.VISIBLE);
			
			holder.tv_virtual_order_cancel.setText("取消订单");
			holder.tv_virtual_order_payment.setText("去付款");
			break;
		case 1:	// 已付款
			// INVISIBLE hides a button but keeps its space in the row. Case 2 uses GONE, which
			// also removes that space.
			holder.rlay_virtual_order_cancel.setVisibility(View.INVISIBLE);
			holder.rlay_virtual_order_payment.setVisibility(View.INVISIBLE);
			
			break;
		case 2:	// 已完成
			// If evaluation_state is "0" the evaluate button shows; any other value removes it. A
			// null evaluation_state throws here.
			if (list.get(position).getEvaluation_state().equals("0"))
			{
				holder.rlay_virtual_order_payment.setVisibility(View.VISIBLE);
			}else 
			{
				holder.rlay_virtual_order_payment.setVisibility(View.GONE);
			}
			holder.rlay_virtual_order_cancel.setVisibility(View.INVISIBLE);
			
			holder.tv_virtual_order_payment.setText("评价");
			
			break;
		case 3:	//已取消	
			holder.rlay_virtual_order_cancel.setVisibility(View.INVISIBLE);
			holder.rlay_virtual_order_payment.setVisibility(View.INVISIBLE);
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Child views of one order row, stored in the row's tag.
	 */
	private class ViewHolder
	{
		public TextView tv_virtual_order_item_number;
		public TextView tv_virtual_order_payment;
		public TextView tv_virtual_order_cancel;
		public TextView tv_virtual_order_all_price;
		public RelativeLayout rlay_virtual_order_cancel;
		public RelativeLayout rlay_virtual_order_payment;
		/**
		 * Tapping this area opens the order detail screen.
		 */
		public RelativeLayout rlay_virtual_order_details;
		public NetworkImageView image_virtual_order_list_item;
		public TextView tv_virtual_order_text;
		public TextView tv_virtual_order_number_item;
		public TextView tv_virtual_order_one_price;
	}

	private void findID(View convertView, ViewHolder holder)
	{
		holder.tv_virtual_order_item_number = (TextView) convertView
				.findViewById(R.id.tv_virtual_order_item_number);
		
		holder.tv_virtual_order_payment = (TextView) convertView
				.findViewById(R.id.tv_virtual_order_payment);
		holder.tv_virtual_order_cancel = (TextView) convertView
				.findViewById(R.id.tv_virtual_order_cancel);
		holder.tv_virtual_order_all_price = (TextView) convertView
				.findViewById(R.id.tv_virtual_order_all_price);
		
		holder.rlay_virtual_order_cancel = (RelativeLayout) convertView
				.findViewById(R.id.rlay_virtual_order_cancel);
		holder.rlay_virtual_order_payment = (RelativeLayout) convertView
				.findViewById(R.id.rlay_virtual_order_payment);
		holder.rlay_virtual_order_details = (RelativeLayout) convertView
				.findViewById(R.id.rlay_virtual_order_details);
		
		holder.image_virtual_order_list_item = (NetworkImageView) convertView
				.findViewById(R.id.image_virtual_order_list_item);
		holder.tv_virtual_order_text = (TextView) convertView
				.findViewById(R.id.tv_virtual_order_text);
		holder.tv_virtual_order_number_item = (TextView) convertView
				.findViewById(R.id.tv_virtual_order_number_item);
		holder.tv_virtual_order_one_price = (TextView) convertView
				.findViewById(R.id.tv_virtual_order_one_price);
	}
	
	/**
	 * Listeners are created again on every bind so each captures the current position. The cancel
	 * and pay handlers read pos to choose their action.
	 */
	private void myclick(final int position,ViewHolder holder)
	{
		//取消订单
		holder.rlay_virtual_order_cancel.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Only pos 0 reacts to this button, so in the other modes a click on it does
				// nothing.
				switch (pos)
				{
				case 0: //待付款
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("取消订单?");
					// The negative button is the one that dismisses the dialog and calls cancel;
					// the positive button only dismisses.
					builder.setNegativeButton("是", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							cancel(position);
						}
					});
					builder.setPositiveButton("否", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					builder.create().show();
					break;

				default:
					break;
				}
			}
		});

		//订单详情
		holder.rlay_virtual_order_details.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Passed through static fields, not through Intent extras, so the detail screen
				// reads whatever order was clicked last.
				VirtualFragment.login_key = key;
				VirtualFragment.order_id = list.get(position).getOrder_id();
				Intent intent = new Intent(context,OrderVirtualDetailsActivity.class);
				context.startActivity(intent);
			}
		});
		
		//去付款
		holder.rlay_virtual_order_payment.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// pos values other than 0 and 2 match no case, so the click does nothing.
				switch (pos)
				{
				case 0: // 待付款
					// CCActivity's static payment fields are written before the intent is built.
					// The goods name fills both the name and the details.
					CCActivity.order_type = "v";
					CCActivity.zhifu_name = list.get(position).getGoods_name();
					CCActivity.zhifu_details = list.get(position).getGoods_name();
					CCActivity.zhifu_price = list.get(position).getOrder_amount();
					CCActivity.zhifu_order = list.get(position).getOrder_sn();
					
					Intent intent = new Intent(context,PayActivity.class);
					intent.putExtra("payinfo", CCActivity.getPayBean());
					context.startActivity(intent);
					break;
				case 2:	// 待评价
					// The whole order object is handed to the evaluate screen through a static
					// field, not as an Intent extra.
					VirtualFragment.order_details = list.get(position);
					Intent intent_evaluate = new Intent(context,ShopsEvaluateActivity.class);
					context.startActivity(intent_evaluate);

					break;
				}
			}
		});
	}
	
	/**
	 * Cancels the order at this position on the server, and drops it from the list once the server
	 * reports it cancelled.
	 */
	private void cancel(final int position)
	{
		// The order object is kept too. The success handler removes it with List.remove(Object),
		// which matches by equals, not by position.
		final VirtualOrderOrderList order = list.get(position);
		final String orderId = order.getOrder_id();
		StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, 
				url_cancel, 
				new Response.Listener<String>()
				{

					@Override
					public void onResponse(String s)
					{
						Log.i("dxx", "cancel_s="+s);
						DelAddress delAddress = gson.fromJson(s, DelAddress.class);
						DelAddressDatas datas = delAddress.getDatas();
						// The message toast shows for every reply, whatever its code, before the
						// code is checked.
						Toast.makeText(context, datas.getMsg(), Toast.LENGTH_SHORT).show();
						// Only a cancel the server reports done removes the row: the order captured
						// at click time, even if the list shifted.
						if ("200".equals(delAddress.getCode()))
						{
							list.remove(order);
							notifyDataSetChanged();
						}
					}
				}, 
				new Response.ErrorListener()
				{
					// A network failure ends here with no toast, and the row stays.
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
				// Uses the key given to the constructor, the same one copied to VirtualFragment
				// when details open.
				map.put("key", key);
				// The order id is captured when cancel is called, so a later removal cannot
				// shift it to another order.
				map.put("order_id", orderId);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
}
