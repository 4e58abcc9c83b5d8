/*
 * Checks the picture viewer against the list and start page given in its intent. The counter text
 * shows the page plus one over the number of pictures and follows page changes. Tapping the
 * picture closes the viewer.
 */
package com.zenrilix.zenrilix.frame.common;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The viewer shows the pictures handed in, from the position handed in. */
@RunWith(RobolectricTestRunner.class)
public class PictureScanActivityTest extends ShopTest {

    @Test
    public void showsThePicturesFromTheGivenPosition() throws Exception {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://img.shop.example/goods/101.png",
                "http://img.shop.example/goods/102.png", "http://img.shop.example/goods/103.png"));
        // "PAGE" is zero based: 1 opens the second of three pictures.
        Intent intent = new Intent().putStringArrayListExtra("images", images).putExtra("PAGE", 1);
        PictureScanActivity scan = Robolectric.buildActivity(PictureScanActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) scan.findViewById(R.id.vp_picture);
        TextView number = (TextView) scan.findViewById(R.id.tv_number);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter shows the current item plus 1 over the count: item 1 of 3 gives "2/3".
        assertEquals("2/3", number.getText().toString());

        pager.setCurrentItem(2);
        // setCurrentItem(2) moves the counter to 2 + 1 = "3/3" without extra idling.
        assertEquals("3/3", number.getText().toString());
        scan.findViewById(R.id.img_picture).performClick();
        assertTrue(scan.isFinishing());
    }
}
