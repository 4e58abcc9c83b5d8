/*
 * Static helpers for phone-number and empty-string checks, dp/px/sp conversions scaled by the
 * context's display density, and app version lookup. Others cover screen size, price parsing and
 * two-decimal formatting, pull-to-refresh label setup and a connectivity check. None of them keeps
 * state, so they can be called in any order.
 */
package com.zenrilix.zenrilix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {

	/**
	 * 判断是不是一个合法的电话号码
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isNOTMobileNO(String mobiles) {
		// Matches exactly eleven digits starting with 1: "12345678901" gives false, while a
		// ten-digit number or one with a leading "+" gives true. A null argument throws from
		// matcher.
		Pattern p = Pattern.compile("^(1)\\d{10}$");
		Matcher m = p.matcher(mobiles);
		return !m.matches();
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// The literal text "null" also counts as empty, but a string of spaces does not.
		return (str == null || "".equals(str) || "null".equals(str) || str
				.length() == 0) ? true : false;
	}

	/**
	 * DIP转成像素
	 */
	public static int dip2px(Context context, float dpValue) {
		if (context == null) {
			// Without a context the value is only truncated, not scaled.
			return (int) dpValue;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds non-negative values: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 像素转成DIP
	 */
	public static int px2dip(Context context, float pxValue) {
		if (context == null) {
			return (int) pxValue;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		if (context == null) {
			return (int) pxValue;
		}
		// scaledDensity includes the user's font size setting, so sp conversions can differ from
		// dp ones at the same density.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		if (context == null) {
			return (int) spValue;
		}
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static String getVersionName(Context context) {
		// This value is returned unchanged if the package lookup throws.
		String versionName = "1.0";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context
					.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWid(Activity context) {
		DisplayMetrics metric = new DisplayMetrics();
		// The metrics reflect the current orientation, so width and height swap when the screen
		// rotates.
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;// 屏幕宽度（像素）
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Activity context) {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.heightPixels;// 屏幕高度（像素）
	}

	/**
	 * 获取double类型浮现数
	 * 
	 * @param str
	 * @return
	 */
	public static double getDoubleByStr(String str) {
		double mDouble = 0;
		try {
			// Any failure, including null or text such as "abc", leaves 0.
			mDouble = Double.parseDouble(str);
		} catch (Exception e) {
		}
		return mDouble;
	}

	/**
	 * 获得价格string
	 * 
	 * @param price
	 * @return
	 */
	public static String getPriceByString(String price) {
		double dPrice = Tools.getDoubleByStr(price);
		// The pattern forces at least one integer digit and exactly two decimals, with no
		// grouping: "5" gives "5.00" and "abc" gives "0.00". The decimal separator follows the
		// default locale.
		DecimalFormat df = new DecimalFormat("######0.00"); // 设置要显示的格式
		return df.format(dPrice);
	}

	/**
	 * 获得价格string
	 * 
	 * @param price
	 * @return
	 */
	public static String getPriceByDouble(double price) {
		DecimalFormat df = new DecimalFormat("######0.00"); // 设置要显示的格式
		return df.format(price);
	}

	/**
	 * 设置pullscrollview样式
	 * 
	 * @param pullToRefreshScrollView
	 */
	public static void setPullToRefreshStyle(
			PullToRefreshScrollView pullToRefreshScrollView) {
		// The first boolean pair selects the pull-down (start) layouts and the second the pull-up
		// (end) ones, so each direction gets its own three labels.
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel("正在加载");// 刷新时
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel("正在加载");// 刷新时
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel(
				"加载更多");// 刚上拉时，显示的提示
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("放开加载");// 上拉达到一定距离时，显示的提示
		pullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);
	}

	/**
	 * 检测网络
	 * 
	 * @return
	 */
	public static boolean checkNetwork(Activity mActivity) {
		ConnectivityManager conn = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network yields null, which counts as offline.
		NetworkInfo net = conn.getActiveNetworkInfo();
		if (net != null && net.isConnected()) {
			return true;
		}
		return false;
	}

}
