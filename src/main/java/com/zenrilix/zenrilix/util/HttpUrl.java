/*
 * Holds server addresses as string constants. Most are act and op query parameters on index.php,
 * covering login, registration, SMS code, password, user info, virtual order submission and order
 * or message counts. The rest are wap/tmpl pages for web views. Those built by concatenating url
 * are compile-time constants too, so they are inlined into callers.
 */
package com.zenrilix.zenrilix.util;

public class HttpUrl {

	/**
	 * Editing url moves every address built on it, but not web_huodong or agreement, which are
	 * written out in full.
	 */
	public static final String url = "http://www.shop.example/";
	
	public static final String url_new = "http://api.mall.example/v1/";
	
	public static final String url_v2 = "http://api.mall.example/v2/";
	/**
	 * 登录接口 用户注册
	 */
	public static final String login = url + "/app/index.php?act=login";

	public static final String register = url + "/app/index.php?act=login&op=register";
	
	public static final String getCode = url + "/app/index.php?act=login&op=getsms";
	
	public static final String vertify_code = url + "/app/index.php?act=login&op=getpwd";
	
	public static final String change_pwd = url + "/app/index.php?act=login&op=updatepwd";
	
	public static final String getuserinfo = url + "/app/index.php?act=member_index&op=user_info";
	
	public static final String sub_order_virtual = url + "/app/index.php?act=member_vr_buy&op=buy_step3";
	
	public static final String web_huodong = "http://www.mall.example/wap/tmpl/app_active/newActivity.html";
	
	public static final String agreement = "http://shop.example/wap/tmpl/document.html";     // 用户协议
	
	public static final String web_order = url + "/wap/tmpl/app_order/order_list.html";
	
	public static final String web_shouhou = url + "/wap/tmpl/app_order/return_check.html";
	
	public static final String web_virtual = url + "/wap/tmpl/vr_order/vr_order_list.html";
	
	public static final String web_tousu = url + "/wap/tmpl/app_complaint/sc_list.html";
	
	/**
	 * physical_num and virtual_num differ only in act: member_order versus member_vr_order.
	 */
	public static final String physical_num = url + "/app/index.php?act=member_order&op=order_count";
	
	public static final String virtual_num = url + "/app/index.php?act=member_vr_order&op=order_count";
	
	public static final String news_num = url + "/app/index.php?act=member_information&op=receivedSystemNewNum";

}
