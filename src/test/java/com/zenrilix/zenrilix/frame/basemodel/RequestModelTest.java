/*
 * Checks RequestModel against the shop server's goods-class endpoint, online and offline. fetch
 * builds an anonymous RequestModel whose three callbacks each put a result into one
 * AtomicReference, then polls until one of them has. Success stores the parsed GoodsType, failure
 * stores the code string and a login-key error stores "key". Offset 0 is answered from the saved
 * copy once the server stops, while offset 1 then fails.
 */
package com.zenrilix.zenrilix.frame.basemodel;

import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.goods.GoodsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestModelTest extends ShopTest {

    private static final String URL = "http://api.goods.example/v1/goodsclass/leftclass";

    private static Object fetch(int offset) throws InterruptedException {
        final AtomicReference<Object> got = new AtomicReference<>();
        // The model is not kept; the test relies on construction alone leading to one of the
        // callbacks.
        new RequestModel<GoodsType>(GoodsType.class, URL, "test", null, 0, offset) {
            public void onSuccess(GoodsType model) { got.set(model); }
            public void onFailure(String code, String message) { got.set(code); }
            public void errorLoginKey() { got.set("key"); }
        };
        // If no callback fires within waitFor's limit, null is returned and the caller's cast or
        // assertion fails.
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void parsesTheAnswerAndFallsBackToTheSavedOneOffline() throws Exception {
        GoodsType first = (GoodsType) fetch(0);
        assertEquals("绿茶", first.getDatas().get(0).getGc_name());
        assertEquals("龙井", first.getDatas().get(0).getTrees().get(0).getGc_name());

        // Renaming the first class on the server proves that offset 1 reads fresh data.
        shop.data.getAsJsonArray("classes").get(0).getAsJsonObject().addProperty("gc_name", "新绿茶");
        assertEquals("新绿茶", ((GoodsType) fetch(1)).getDatas().get(0).getGc_name());

        shop.stop();
        try {
            assertEquals("绿茶", ((GoodsType) fetch(0)).getDatas().get(0).getGc_name());
            assertEquals("0000", fetch(1));
        } finally {
            // Restarting assigns a new server to the shared field, so later tests and stopShop
            // still find a running one.
            startShop();
        }
    }
}
