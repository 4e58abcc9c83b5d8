/*
 * Checks the address list against the shop server's data for the logged-in member. It sets the
 * second address as default, deletes the first after confirming the dialog, and adds a new address
 * with a city picked through nested lists. The list, add and city screens are built separately, so
 * each result is handed back by hand with receiveResult, in the order the app uses: city to the
 * add screen, then the new address to the list.
 */
package com.zenrilix.zenrilix.frame.common.address.searchaddress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.common.address.addaddress.AddAddressActivity;
import com.zenrilix.zenrilix.frame.common.address.selectcity.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list sets a default, deletes, and adds an address with a city picked from the shop's areas. */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest extends ShopTest {

    /** Member 1's addresses (the seed has another member's too). */
    static JsonArray addresses() {
        // The first seeded member is the one login() signs in, so these are the addresses the
        // screens show.
        return shop.mine("addresses", shop.data.getAsJsonArray("members").get(0).getAsJsonObject());
    }

    static void click(View view) {
        // Idling runs the work the click posts, such as showing a dialog or starting an activity.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the area named in the city picker's nested lists. */
    static boolean tapArea(ListView groups, String name) {
        // Only laid-out rows are searched, because a ListView's children are its visible rows, so
        // an area that is not yet shown returns false.
        for (int i = 0; i < groups.getChildCount(); i++) {
            ListView areas = (ListView) groups.getChildAt(i).findViewById(R.id.myList_city_list);
            for (int j = 0; j < areas.getChildCount(); j++) {
                if (name.equals(((TextView) areas.getChildAt(j)).getText().toString())) {
                    // The row is also passed as the view, since the city picker's handler may read
                    // the tapped row itself.
                    areas.performItemClick(areas.getChildAt(j), j, j);
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listSetsDefaultDeletesAndAddsWithACity() throws Exception {
        login();
        // Replaces the addresses with those of a freshly constructed ShopServer, so changes from
        // an earlier test do not shift the counts and order asserted below.
        shop.data.add("addresses", new ShopServer().data.get("addresses"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class);
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        ListView list = (ListView) search.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("王小明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address_item_user)).getText().toString());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check_box)).isChecked());

        click(list.getChildAt(1).findViewById(R.id.layout_check));
        // The first address must lose its default at the same time, which the next assertion
        // checks.
        waitFor(() -> "1".equals(addresses().get(1).getAsJsonObject().get("is_default").getAsString()));
        assertEquals("0", addresses().get(0).getAsJsonObject().get("is_default").getAsString());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.check_box)).isChecked());

        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        // Deleting only asks for confirmation; the address goes only after the dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> addresses().size() == 1 && list.getChildCount() == 1);
        // Address 2 is left, so the remaining row is the former second one.
        assertEquals("2", addresses().get(0).getAsJsonObject().get("address_id").getAsString());
        assertEquals("王大明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address_item_user)).getText().toString());

        click(search.findViewById(R.id.btn_add));
        ShadowActivity.IntentForResult toAdd = shadowOf(search).getNextStartedActivityForResult();
        // The list starts the add screen with request code 111, and the add screen asks for a city
        // with 110.
        assertEquals(111, toAdd.requestCode);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, toAdd.intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李茶");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700137000");
        ((EditText) add.findViewById(R.id.et_address)).setText("虎跑路3号");
        click(add.findViewById(R.id.tv_city));
        ShadowActivity.IntentForResult toCity = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(110, toCity.requestCode);
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, toCity.intent).setup().get();
        ListView groups = (ListView) city.findViewById(R.id.lv_new_address_city);
        // Four groups by initial letter, one per province in the server's area data.
        waitFor(() -> groups.getChildCount() == 4); // B 北京, S 四川, X 新疆, Z 浙江
        assertTrue(tapArea(groups, "浙江"));
        // Each tap loads the next level, so the lookup is polled: it taps as soon as the city, and
        // then the district, appears.
        waitFor(() -> tapArea(groups, "杭州市"));
        waitFor(() -> tapArea(groups, "西湖区"));
        assertTrue(city.isFinishing());
        assertEquals(110, shadowOf(city).getResultCode());
        Intent picked = shadowOf(city).getResultIntent();
        // The result lists the ids from province down to district: 11, 175 and 1850.
        assertEquals(Arrays.asList("11", "175", "1850"), picked.getStringArrayListExtra("cityid"));
        // The city screen was built on its own, so its result goes to the add screen by hand.
        shadowOf(add).receiveResult(toCity.intent, 110, picked);
        assertEquals("浙江杭州市西湖区", ((TextView) add.findViewById(R.id.tv_city)).getText().toString());

        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);
        assertEquals(2, addresses().size());
        JsonObject saved = addresses().get(1).getAsJsonObject();
        assertEquals("李茶", saved.get("true_name").getAsString());
        // The district id is the one stored as area_id, and the joined names are stored as
        // area_info.
        assertEquals("1850", saved.get("area_id").getAsString());
        assertEquals("浙江杭州市西湖区", saved.get("area_info").getAsString());
        assertEquals(111, shadowOf(add).getResultCode());
        Address returned = (Address) shadowOf(add).getResultIntent().getSerializableExtra("addressInfo");
        assertEquals(saved.get("address_id").getAsString(), returned.getAddress_id());
        // The list receives the add screen's result with request code 111 and must then show the
        // new address as its second row.
        shadowOf(search).receiveResult(toAdd.intent, 111, shadowOf(add).getResultIntent());
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("李茶", ((TextView) list.getChildAt(1).findViewById(R.id.tv_address_item_user)).getText().toString());
    }
}
