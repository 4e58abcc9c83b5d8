/*
 * Keeps a lazily created singleton over one private preferences file, opened through the
 * application object, which must be set before first use. Reads fall back to the given default for
 * absent keys, and writes are applied asynchronously.
 */
package com.zenrilix.zenrilix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrilix.zenrilix.MyApplication;

/**
 * Plain string settings kept in the app's preferences.
 */
public class SPUtils {

    private static SPUtils instance;
    private SharedPreferences sp;

    private SPUtils() {
        sp = MyApplication.myApplication.getSharedPreferences("zenrilix_sp", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
