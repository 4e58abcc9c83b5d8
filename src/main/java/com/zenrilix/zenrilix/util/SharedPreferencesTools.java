/*
 * Stores objects as Gson JSON strings in a private preferences file that is separate from the one
 * SPUtils opens. getObject parses the string back into the requested class, and returns null when
 * the key was never set or was cleared.
 */
package com.zenrilix.zenrilix.util;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Keeps objects in the app's preferences as JSON; setting null removes the key.
 */
public class SharedPreferencesTools {

    private static final String NAME = "zenrilix";

    public static void setObject(String key, Object object, Context context) {
        String json = object == null ? null : new Gson().toJson(object);
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    public static <T> T getObject(String key, Class<T> clazz, Context context) {
        String json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }
}
