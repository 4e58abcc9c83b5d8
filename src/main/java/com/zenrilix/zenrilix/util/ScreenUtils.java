/*
 * Provides static helpers that read the display size from an activity's default display, look up
 * the platform status bar dimension, and convert dp to pixels using the display density.
 */
package com.zenrilix.zenrilix.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size, status bar height and dp to pixel conversion.
 */
public class ScreenUtils {

    public static int getScreenWid(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 for a name that does not exist, so a platform without this
        // dimension yields 0 instead of a lookup failure.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
        // 1.5, 10dp gives 15.0, so 15; 3dp gives 4.5 + 0.5, so 5.
        return (int) (dip2px_float(context, dpValue) + 0.5f);
    }

    public static float dip2px_float(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
