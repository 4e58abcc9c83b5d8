/*
 * Drives the exchange-record screen against the shop's data. It logs in, takes the first entry of
 * shop.data's point_orders, and reads the first row of the screen's list through rows and text.
 * Clicking that row's action and then the dialog's negative button must move the order's
 * point_orderstate to 40 and show the expected toast. The screen must then load a new adapter
 * whose first row shows the finished label with the action hidden. A second login whose key is
 * replaced must make a fresh screen toast the login prompt.
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangerecord;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The record's rules: a shipped exchange offers only receipt, which completes it; a wrong key shows the stand-in's error. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest extends ShopTest {

    /**
     * Returns null until the screen sets an adapter. The cast works because a ListView wraps its
     * adapter in a HeaderViewListAdapter once headers or footers are added, so getWrappedAdapter
     * returns the screen's own adapter.
     */
    static ListAdapter rows(ExchangeRecordActivity record) {
        ListView list = (ListView) record.findViewById(android.R.id.list);
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmsReceiptOfAShippedExchangeAndShowsAWrongKeysError() throws Exception {
        login();
        JsonObject shipped = shop.data.getAsJsonArray("point_orders").get(0).getAsJsonObject();
        ExchangeRecordActivity record = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        waitFor(() -> rows(record) != null);
        View row = rows(record).getView(0, null, null);
        assertEquals("已发货", text(row, R.id.tv_exchange_details_item_dtext));
        assertEquals("确认收货", text(row, R.id.tv_exchange_details_other));
        row.findViewById(R.id.rlay_exchange_details_other).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for both the stored state and a toast, so the assertion below does not race the
        // request.
        waitFor(() -> "40".equals(shipped.get("point_orderstate").getAsString()) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // The old adapter is kept so that the next wait ends only when the screen has replaced it
        // after reloading. Reading row 0 earlier would still show the shipped row.
        ListAdapter before = rows(record);
        waitFor(() -> rows(record) != before);
        row = rows(record).getView(0, null, null);
        assertEquals("已完成", text(row, R.id.tv_exchange_details_item_dtext));
        assertEquals(View.GONE, row.findViewById(R.id.rlay_exchange_details_other).getVisibility());

        // The new key makes the next screen's request fail. The reset on the following line clears
        // the earlier toast, so the wait ends only on a toast from the new screen.
        login().setKey("stale-key");
        ShadowToast.reset();
        Robolectric.buildActivity(ExchangeRecordActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }
}
