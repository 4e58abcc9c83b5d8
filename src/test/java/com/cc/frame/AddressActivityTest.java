/*
 * Drives the address screens end to end against the shared shop fixture. The list loads the
 * logged-in member's addresses, the form adds one by picking province, city and area level by
 * level, an edit keeps the stored area, and deletes shrink both the list and the fixture. Each
 * screen is built from the intent the previous one started, with pause and resume around it, and
 * every server-backed step is awaited with waitFor. mine() reads the fixture directly, so the
 * assertions check what was stored and not only what is shown.
 */
package com.cc.frame;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older address list, a new address with its area picked level by level, an edit and a delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest extends OldShopTest {

    @Test
    public void addEditAndDeleteAddresses() throws Exception {
        // Must come before building the list. mine() counts only member_id 2, so the count
        // comparison holds only if that is the member logged in here.
        oldLogin();
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        ListView lv = (ListView) list.findViewById(R.id.lv_address);
        waitFor(() -> lv.getAdapter() != null);
        // The first row must show the fixture's first address for this member, in fixture order.
        assertEquals(mine().size(), lv.getAdapter().getCount());
        assertEquals("龙井路18号", ((TextView) row(lv, 0).findViewById(R.id.tv_address_item_address)).getText().toString());

        // a new address; its area is picked province, city, area
        list.findViewById(R.id.rlay_address_down).performClick();
        // The list is paused while the form is on top; the later resume is what the wait for three
        // rows depends on.
        controller.pause();
        ActivityController<NewAddressActivity> form = Robolectric.buildActivity(NewAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        NewAddressActivity add = form.get();
        ((EditText) add.findViewById(R.id.et_new_address_name)).setText("李雷");
        ((EditText) add.findViewById(R.id.et_new_address_phone)).setText("13911112222");
        ((EditText) add.findViewById(R.id.et_new_address_address)).setText("文三路5号");
        add.findViewById(R.id.btn_new_address_location).performClick();
        form.pause();
        NewAddressCityActivity city = Robolectric.buildActivity(NewAddressCityActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        ListView areas = (ListView) city.findViewById(R.id.lv_new_address_city);
        waitFor(() -> areas.getAdapter() != null);
        // Each pick clicks item 0 under one initial and waits until the list's first group is the
        // next level's initial. The last pick passes null because choosing an area finishes the
        // screen.
        pick(areas, "Z", "H", 0); // 浙江, then its cities
        pick(areas, "H", "G", 0); // 杭州市, then its areas
        pick(areas, "X", null, 0); // 西湖区
        assertTrue(city.isFinishing());
        // The location button text is checked only after the form resumes, since the picked area
        // reaches it on return.
        form.resume();
        assertEquals("浙江杭州市西湖区", ((Button) add.findViewById(R.id.btn_new_address_location)).getText().toString());
        add.findViewById(R.id.rlay_new_address_finish).performClick();
        // Saving sends the address, and the fixture then holds three for this member, the new one
        // last. Its ids must match the ones the fixture gives the picked province, city and area.
        waitFor(() -> mine().size() == 3);
        JsonObject made = mine().get(2).getAsJsonObject();
        assertEquals("李雷", made.get("true_name").getAsString());
        assertEquals("11", made.get("province_id").getAsString());
        assertEquals("175", made.get("city_id").getAsString());
        assertEquals("1850", made.get("area_id").getAsString());
        controller.resume();
        waitFor(() -> lv.getAdapter().getCount() == 3);

        // edit the first: its area stays as it was
        row(lv, 0).findViewById(R.id.lay_address_item_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        NewAddressActivity change = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        assertEquals("浙江杭州市西湖区", ((Button) change.findViewById(R.id.btn_new_address_location)).getText().toString());
        ((EditText) change.findViewById(R.id.et_new_address_name)).setText("王芳芳");
        change.findViewById(R.id.rlay_new_address_finish).performClick();
        // The wait polls this same fixture object, so it relies on the save updating the stored
        // address in place rather than replacing it.
        JsonObject first = mine().get(0).getAsJsonObject();
        waitFor(() -> "王芳芳".equals(first.get("true_name").getAsString()));
        assertEquals("王芳芳", first.get("true_name").getAsString());
        assertEquals("1850", first.get("area_id").getAsString());

        // delete the second
        row(lv, 1).findViewById(R.id.lay_address_item_delete).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mine().size());
        assertEquals("李雷", mine().get(1).getAsJsonObject().get("true_name").getAsString());

        // delete the first, and the other before the first answer: the list keeps neither
        View firstRow = row(lv, 0);
        View otherRow = row(lv, 1);
        firstRow.findViewById(R.id.lay_address_item_delete).performClick();
        otherRow.findViewById(R.id.lay_address_item_delete).performClick();
        waitFor(() -> mine().size() == 0 && lv.getAdapter().getCount() == 0);
        assertEquals(0, mine().size());
        assertEquals(0, lv.getAdapter().getCount());
    }

    /** Clicks item pos of the group headed initial; waits for the next level, headed next first. */
    private static void pick(ListView areas, String initial, String next, int pos) throws Exception {
        ListAdapter adapter = areas.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (initial.equals(adapter.getItem(i))) {
                // Each group row holds its own inner list of items; the click goes through that
                // inner list's adapter at position pos.
                ListView items = (ListView) adapter.getView(i, null, areas).findViewById(R.id.myList_city_list);
                items.performItemClick(items.getAdapter().getView(pos, null, items), pos, pos);
                if (next != null) {
                    // The outer adapter captured above is polled, so this relies on the screen
                    // refilling the same adapter with the next level's groups.
                    waitFor(() -> next.equals(adapter.getItem(0)));
                }
                return;
            }
        }
        // Fails the test when no group carries the initial, instead of silently clicking nothing.
        throw new AssertionError("no group " + initial);
    }

    private static View row(ListView lv, int position) {
        // Builds a fresh row view bound to the current data at that position, rather than reading
        // a child already on screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * Filters the fixture's whole address table to member_id 2 in fixture order, so after one add
     * the newest address is at index 2.
     */
    private static com.google.gson.JsonArray mine() {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (JsonElement e : shop.data.getAsJsonArray("addresses")) {
            if ("2".equals(e.getAsJsonObject().get("member_id").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }
}
