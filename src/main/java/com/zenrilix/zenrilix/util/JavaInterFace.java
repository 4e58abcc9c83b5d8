/*
 * Lets page JavaScript in a WebView start a payment. jsMethod splits an ampersand-separated list
 * of name=value pairs and copies the values into a PayBean by position, ignoring the names. It
 * then opens PayActivity with the bean stored under PAYINFO_KEY. An empty string shows a toast
 * instead.
 */
package com.zenrilix.zenrilix.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

public class JavaInterFace {
	
	public Context context;
	public JavaInterFace(Context context) {
		
		this.context=context;
	}
	@JavascriptInterface
	public void jsMethod(String obj) {
		Log.i("dxx", "o="+obj);
		String urlparm = new String(obj);
		String[] a = urlparm.isEmpty() ? new String[0] : urlparm.split("&");
		Log.i("dxx", "a="+a);
		PayBean payBean = new PayBean();
		for (int i = 0; i<a.length; i++) {
			String[] a1 = new String(a[i]).split("=");
			// Example: in "o=A1&p=9.9&n=X&d=&t=2", split drops the trailing empty string, so "d="
			// becomes one part and position 3 gets the fixed default detail. A valueless pair at
			// any other position is skipped, and pairs after position 4 are ignored.
			if (a1.length < 2 && i != 3) {
				continue;
			}
			if(i==0){
				payBean.setZhifu_order(a1[1]);
			}else if(i==1){
				payBean.setZhifu_price(a1[1]);
			}else if(i==2){
				payBean.setZhifu_name(a1[1]);
				Log.i("dxx", "i2="+a1[1]);
			}else if (i==4) {
				payBean.setOrder_type(a1[1]);
				Log.i("dxx", "i3="+a1[1]);
			}else if(i==3){
				Log.i("dxx", "length3="+a1.length);
				if (a1.length>1) {					
					payBean.setZhifu_details(a1[1]);
				}else {
					payBean.setZhifu_details("要玩购");
				}
			}
			
		}
		// Any nonempty string starts PayActivity, even if every pair was skipped.
		if(a.length>0){
			Intent intent = new Intent(context,PayActivity.class);
			Bundle bundle =new Bundle();
			bundle.putSerializable(AppConstant.PAYINFO_KEY, payBean);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}else{
			Toast.makeText(context, "参数获取失败", Toast.LENGTH_SHORT).show();
		}			
	}
}
