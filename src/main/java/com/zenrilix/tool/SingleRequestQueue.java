/*
 * Returns the application's shared Volley queue; the context argument is ignored, and the result
 * is null before MyApplication.onCreate has run.
 */
package com.zenrilix.tool;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.zenrilix.zenrilix.MyApplication;

/**
 * 全局唯一的Volley请求队列
 */
public class SingleRequestQueue {

	public static RequestQueue getRequestQueue(Context context) {
		return MyApplication.getRequestQueue();
	}
}
