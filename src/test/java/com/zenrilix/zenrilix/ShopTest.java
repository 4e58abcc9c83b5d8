package com.zenrilix.zenrilix;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
