package com.cc.frame;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.ShopTest;

import org.robolectric.RuntimeEnvironment;

/** The older version keeps its login in the "login" preferences; its tests log in the stand-in's second member so. */
public abstract class OldShopTest extends ShopTest {

    /**
     * Returns null when no member has the id; callers here use the result at once.
     */
    protected static JsonObject member(String id) {
        for (JsonElement e : shop.data.getAsJsonArray("members")) {
            if (id.equals(e.getAsJsonObject().get("member_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Saves the login of member 2 (13900139000) as the older LoginFragment does, with a key the stand-in knows. */
    protected static String oldLogin() {
        // The member must carry the same key the preferences hold, or the shop rejects requests
        // made with it.
        member("2").addProperty("key", "old-key");
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("number", "13900139000").putString("password", "654321").putString("key", "old-key")
                .putString("member_img", "http://img.shop.example/member/2.png").putInt("state", 1).commit();
        return "old-key";
    }
}
