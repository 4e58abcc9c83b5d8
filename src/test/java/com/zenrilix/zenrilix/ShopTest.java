package com.zenrilix.zenrilix;

import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the shop stand-in for a test class and idles the main looper while the app waits for its answers. */
public abstract class ShopTest {
    protected static ShopServer shop;

    @BeforeClass
    public static void startShop() throws Exception {
        shop = ShopServer.start();
    }

    @AfterClass
    public static void stopShop() {
        shop.stop();
    }

    /** Logs the seeded member in as LoginActivity does, with a key the stand-in knows; for jobs that start logged in. */
    protected static UserInfoBean login() {
        JsonObject member = shop.data.getAsJsonArray("members").get(0).getAsJsonObject();
        member.addProperty("key", "test-key");
        UserInfoBean user = new UserInfoBean();
        user.setUsername(member.get("username").getAsString());
        user.setKey("test-key");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        SharedPreferencesTools.setObject("userInfo", user, app);
        return user;
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
