/*
 * Exposes a JavaScript-callable method that copies payment fields from a query-style string into
 * static fields of CCActivity, then starts PayActivity with the bean CCActivity.getPayBean builds
 * from them.
 */
package com.zalnetor.mytool;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

public class JavaInterFace {
	public Context context;
	public JavaInterFace(Context context) {
		this.context=context;
	}
	// Parses "key=value" pairs joined by '&' in the fixed order order, price, name, details, type, then opens the payment screen
	@JavascriptInterface
	public void jsMethod(String params) {
		Log.i("dxx","o="+params);
		String[] pairs=new String(params).split("&");
		Log.i("dxx","a="+pairs);
		// Fields are matched by position, not by key, and pairs after the fifth are ignored.
		for (int i = 0; i < pairs.length; i++) {
			// Appending "=" and splitting with limit -1 keeps empty trailing parts, so pair[1]
			// exists even for a bare key: "price" gives ["price",""], and "price=5" gives "5".
			String[] pair=(pairs[i]+"=").split("=",-1);
			if(i==0){
				CCActivity.zhifu_order=pair[1];
			}else if(i==1){
				CCActivity.zhifu_price=pair[1];
			}else if(i==2){
				Log.i("dxx","i2="+pair[1]);
				CCActivity.zhifu_name=pair[1];
			}else if(i==4){
				Log.i("dxx","i3="+pair[1]);
				CCActivity.order_type=pair[1];
			}else if(i==3){
				Log.i("dxx","length3="+pair.length);
				if(pair.length>1){
					CCActivity.zhifu_details=pair[1];
				}else{
					CCActivity.zhifu_details="";
				}
			}
		}
		if(pairs.length>0){
			Intent intent=new Intent(context,PayActivity.class);
			intent.putExtra("payinfo", CCActivity.getPayBean());
		  context.startActivity(intent);
		}else{
         Toast.makeText(context, "参数获取失败", Toast.LENGTH_SHORT).show();
		}
	}
}
