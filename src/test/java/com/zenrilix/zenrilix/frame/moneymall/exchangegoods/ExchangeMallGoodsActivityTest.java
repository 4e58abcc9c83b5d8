/*
 * Tests the points-exchange screen's checks against the shop data. A helper opens the screen for a
 * goods id and waits for the goods name; one case raises the count past the member's points and
 * checks the refusal, the other removes every address and follows the offer to add one through to
 * the returned result filling the address fields.
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangegoods;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.common.address.addaddress.AddAddressActivity;
import com.zenrilix.zenrilix.frame.moneymall.mallstore.MallStoreActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The exchange's rules: the stand-in refuses a member short of points, and a member without an address is sent to add one. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeMallGoodsActivityTest extends ShopTest {

    static ExchangeMallGoodsActivity open(String goodsId) throws InterruptedException {
        ExchangeMallGoodsActivity buy = Robolectric.buildActivity(ExchangeMallGoodsActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        TextView goodsName = (TextView) buy.findViewById(R.id.tv_present_dingdan_name);
        // A non-empty goods name means the details have loaded, so callers can act on the screen.
        waitFor(() -> goodsName.getText().length() > 0);
        return buy;
    }

    @Test
    public void refusesAnExchangeShortOfPoints() throws Exception {
        login();
        MallStoreActivityTest.giveAddress();
        // The order count is taken first, so the refusal can be shown to add no point order.
        int orders = shop.data.getAsJsonArray("point_orders").size();
        ExchangeMallGoodsActivity buy = open("206"); // 300 points a piece: one fits the member's 500, two do not
        // The address from giveAddress is awaited before plus raises the count to 2, 600 points
        // against 500.
        waitFor(() -> ((TextView) buy.findViewById(R.id.tv_present_address_name)).getText().length() > 0);
        buy.findViewById(R.id.rlay_present_dingdan_jia).performClick();
        buy.findViewById(R.id.rlay_present_dingdan_ok).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的要玩币不足，无法兑换", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the member's 500 points and the number of point orders unchanged.
        assertEquals("500", shop.data.getAsJsonArray("members").get(0).getAsJsonObject().get("member_points").getAsString());
        assertEquals(orders, shop.data.getAsJsonArray("point_orders").size());
    }

    @Test
    public void aMemberWithoutAnAddressAddsOneFirst() throws Exception {
        login();
        shop.data.add("addresses", new JsonArray());
        ExchangeMallGoodsActivity buy = open("201");
        // With no address the screen opens a dialog whose title asks to add one; its OK starts
        // AddAddressActivity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("去添加收货地址？", ((TextView) ask.findViewById(R.id.txt_title)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        Intent add = shadowOf(buy).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        Address saved = new com.google.gson.Gson().fromJson("{\"address_id\":\"92\",\"true_name\":\"李茗\",\"mob_phone\":\"13900139000\","
                + "\"area_info\":\"浙江 杭州 上城区\",\"address\":\"河坊街2号\"}", Address.class);
        // The result is fed back with request code 111 and an Address extra; the name fills in,
        // and the area and street are joined with no separator.
        shadowOf(buy).receiveResult(add, 111, new Intent().putExtra("addressInfo", saved));
        assertEquals("李茗", ((TextView) buy.findViewById(R.id.tv_present_address_name)).getText().toString());
        assertEquals("浙江 杭州 上城区河坊街2号", ((TextView) buy.findViewById(R.id.tv_present_dingdan_address)).getText().toString());
    }
}
