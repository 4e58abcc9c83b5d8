/*
 * Holds one lazily created shared instance that writes error-level messages to the Android log
 * under one fixed tag.
 */
package com.zenrilix.zenrilix.util;

import android.util.Log;

public class MyLogger {
    private static MyLogger logger;

    public static MyLogger kLog() {
        if (logger == null) {
            logger = new MyLogger();
        }
        return logger;
    }

    public void e(String msg) {
        Log.e("zenrilix", msg);
    }
}
