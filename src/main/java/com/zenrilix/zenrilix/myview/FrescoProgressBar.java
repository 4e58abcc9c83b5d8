package com.zenrilix.zenrilix.myview;

import android.graphics.Color;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * Thin bar at the bottom of a FrescoDraweeView showing how much of the image has loaded.
 */
public class FrescoProgressBar extends ProgressBarDrawable {

    public FrescoProgressBar() {
        // The bar is 6 pixels thick. The track behind it is black at 0x33 alpha, about 20%.
        setBarWidth(6);
        setColor(Color.parseColor("#8BC34A"));
        setBackgroundColor(Color.parseColor("#33000000"));
    }
}
