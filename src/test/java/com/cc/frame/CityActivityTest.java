package com.cc.frame;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenrilix.zenrilix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older city switch: provinces by initial, then a province's cities; the picked city goes to the tea house list. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest extends OldShopTest {

    @Test
    public void pickACityOfAProvince() throws Exception {
        // A static that CityActivity reads as the located city.
        TeaHouseActivity.city_name = "杭州"; // the located city, as the tea house list sets it
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView lv = (ListView) city.findViewById(R.id.lv_city);
        waitFor(() -> lv.getAdapter() != null);
        // The initial index is a static list. It gets a new adapter when the level changes.
        ListAdapter index = CityActivity.lv_city_first.getAdapter();
        assertEquals(4, index.getCount()); // B 北京, S 四川, X 新疆, Z 浙江
        assertEquals(5, lv.getAdapter().getCount()); // the located/hot row, then the four groups

        click(lv, 4, 0); // 浙江
        // A new index adapter means the province's cities have loaded.
        waitFor(() -> CityActivity.lv_city_first.getAdapter() != index);
        assertEquals("H", CityActivity.lv_city_first.getAdapter().getItem(0));
        // Row 0 is still the located and hot row, so row 1 is the first group, H.
        click(lv, 1, 0); // 杭州市
        assertTrue(city.isFinishing());
        // The picked city is handed over through CCActivity statics, along with its id and state
        // 2.
        assertEquals("杭州市", CCActivity.teahouse_city_name);
        assertEquals("175", CCActivity.area_id);
        assertEquals(2, CCActivity.state_city);
    }

    private static void click(ListView lv, int row, int item) {
        // Each group row holds a nested list, and the click goes to that list.
        ListView items = (ListView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.myList_city_list);
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }
}
