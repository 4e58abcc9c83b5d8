package com.zenrilix.zenrilix;

import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.util.SPUtils;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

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

    /**
     * Robolectric gives each test a new application, but app classes keep their statics for the whole run: the
     * preferences singleton would keep the first test's preferences (so the daily gold shows or not by test order),
     * and a ButterKnife click whose re-arming task was dropped with the last test's looper would swallow the next click.
     */
    @Before
    public void freshAppStatics() throws Exception {
        // Clearing the singleton makes SPUtils build a new one against this test's application.
        Field prefs = SPUtils.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // Re-arms ButterKnife clicks even if the previous click's re-arming task never ran.
        debounce.set(null, true);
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
        // Gives up after about 10 s (500 × 20 ms) without failing; the caller's next assertion
        // reports the timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle runs anything posted by the final state change.
        ShadowLooper.idleMainLooper();
    }
}
