/*
 * Popup that lists RefundReason items. A tap closes it and passes the tapped item to
 * SelectReasonLisenter, if one is set. It wraps its content in both dimensions and is focusable
 * with a fully transparent background.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.order.OrderReasonListAdapter;
import com.zenrilix.zenrilix.bean.order.RefundReason;

import java.util.List;

/**
 * 描述:退货原因弹框
 */
public class RefundReasonPopWindow extends PopupWindow {
	private ListView listview;
	private View currentView;
	private Context context;
	private OrderReasonListAdapter adapter;
	
	private SelectReasonLisenter lisenter;
	
	public RefundReasonPopWindow(Context context,final List<RefundReason> datas) {
		this.context=context;
		
		currentView = LayoutInflater.from(context).inflate(R.layout.dialog_refundreason, null);  
        this.setContentView(currentView);  
        
        listview=(ListView) currentView.findViewById(R.id.listview);
        adapter=new OrderReasonListAdapter(context, datas); 
        listview.setAdapter(adapter);
        // position indexes datas directly, so the adapter's rows must line up with that list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The popup closes before the listener runs.
				dismiss();
				if (lisenter!=null) {
					 lisenter.select(datas.get(position));
				}
			}
		});
        
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);  
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);  
        // Focus plus a non-null, fully transparent background let the popup take key input and
        // close on an outside touch.
        this.setFocusable(true);  
        ColorDrawable dw = new ColorDrawable(0x00000000);  
        this.setBackgroundDrawable(dw);  
        currentView.setFocusableInTouchMode(true);
	}
	 
	/**
	 * The listener is optional; with null, a tap only closes the popup.
	 */
	public void setLisenter(SelectReasonLisenter lisenter) {
		this.lisenter = lisenter;
	}

	public interface  SelectReasonLisenter{
		public void select(RefundReason model);
	}
	
}
