// Stand-in for the Baidu map SDK: plain initializer that does nothing; it draws nothing real.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
