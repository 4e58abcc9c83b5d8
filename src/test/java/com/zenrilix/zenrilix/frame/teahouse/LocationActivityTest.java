/*
 * Checks that the map screen puts its first overlay at the latitude and longitude passed in as
 * strings, and that the route button starts the map app with a geocoder URI. When either
 * coordinate is missing or not a number, both coordinates of the marker come from the position
 * stored on the application. No login or shop data is involved.
 */
package com.zenrilix.zenrilix.frame.teahouse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The map marks the store at the coordinates handed in and hands the route to the map app. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Sets the member's position on the application before opening, because those values are the
     * fallback that the second test expects.
     */
    private static LocationActivity open(String lat, String lon) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setLatitude(30.2741);
        app.setLongitude(120.1551);
        Intent intent = new Intent(app, LocationActivity.class).putExtra("lant_id", lat).putExtra("lon_id", lon)
                .putExtra("address", "杭州市上城区湖滨路8号").putExtra("store", "湖滨茶舍");
        return Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
    }

    private static Marker marker(LocationActivity activity) {
        BaiduMap map = ((MapView) activity.findViewById(R.id.bdMap)).getMap();
        // The marker is taken to be the first overlay, and the cast fails if it is anything else.
        return (Marker) map.getOverlays().get(0);
    }

    @Test
    public void marksTheStoreAndHandsTheRouteToTheMapApp() {
        LocationActivity map = open("30.2590", "120.1640");
        assertEquals(30.2590, marker(map).getPosition().latitude, 1e-9);
        assertEquals(120.1640, marker(map).getPosition().longitude, 1e-9);
        map.findViewById(R.id.btn_map_go).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        // The intent targets the map app's package "com.baidu.BaiduMap".
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // The coordinates in the URI lose their trailing zeros, "30.2590" becoming 30.259, as a
        // parsed double prints.
        assertEquals("bdapp://map/geocoder?location=30.259,120.164&src=yourCompanyName|yourAppName", route.getData().toString());
    }

    @Test
    public void missingOrMalformedCoordinatesFallBackToTheMembersFix() {
        // A null latitude and a non-numeric longitude each make both coordinates fall back, not
        // only the bad one.
        for (LocationActivity map : new LocationActivity[]{open(null, "120.1640"), open("30.2590", "东经120")}) {
            assertEquals(30.2741, marker(map).getPosition().latitude, 1e-9);
            assertEquals(120.1551, marker(map).getPosition().longitude, 1e-9);
        }
    }
}
