/*
 * Reads the login state and key from the private "login" preferences, defaulting to -1 and the
 * string "null" when absent.
 */
package com.zalnetor.mytool;

import android.content.Context;
import android.content.SharedPreferences;

public class MyLoginDatas {
	/**
	 * Reassigned on every call, so it holds the last opened preferences.
	 */
	private static SharedPreferences share;
	public static int getstate(Context context){
		share=context.getSharedPreferences("login", Context.MODE_PRIVATE);
		int state_login=share.getInt("state", -1);
		return state_login;
	}
	public static String getKey(Context context){
		share=context.getSharedPreferences("login", Context.MODE_PRIVATE);
		String login_key=share.getString("key", "null");
		return login_key;
	}
}
