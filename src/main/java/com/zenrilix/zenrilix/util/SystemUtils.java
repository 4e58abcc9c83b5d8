package com.zenrilix.zenrilix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device facts sent to the server.
 */
public class SystemUtils {

    /**
     * The Android ID; where the system has none, a random id made once and kept in the preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Only null takes the fallback path. An empty id is returned as it is.
        if (id == null) {
            SharedPreferences sp = context.getSharedPreferences("zenrilix_sp", Context.MODE_PRIVATE);
            // Kept under "device_id" in "zenrilix_sp", so the id stays the same across launches
            // until the app data is cleared.
            id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("device_id", id).apply();
            }
        }
        return id;
    }
}
