/*
 * Drives the app under Robolectric from StartActivity to HomeActivity, then prints the home
 * screen's visible texts and saves a picture of it to target/home.png. The test waits for
 * StartActivity to start its next activity and builds HomeActivity from that same intent. It then
 * waits until the list R.id.maybe_like_lv has rows, and only after that measures, reads and draws
 * the window, so both outputs show the loaded data.
 */
package com.zenrilix.zenrilix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host's part under Robolectric. Starts the shop stand-in, launches StartActivity,
 * follows it to HomeActivity, waits for the home page's data, prints the visible texts and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher extends ShopTest {

    @Test
    public void start() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity may start its next activity only after posted or network work, so this
        // polls until an intent is queued rather than reading it right away.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes the intent from the queue that
        // peekNextStartedActivity only looked at.
        Intent next = shadowOf(start).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView goods = (ListView) home.findViewById(R.id.maybe_like_lv);
        // Both checks are needed: the adapter is set only once the data arrives, and an empty
        // adapter would still give a blank screen.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        View root = home.getWindow().getDecorView();
        // 1080 by 1920 pixels is the configured w360dp-h640dp screen at xxhdpi, which is 3 pixels
        // per dp: 360 × 3 = 1080 and 640 × 3 = 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen of " + home.getClass().getSimpleName() + ":\n" + texts);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Drawing works only after the measure and layout above, because an unlaid-out tree draws
        // at zero size.
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /**
     * Walks the view tree depth first, so texts come out in child order, one indented text per
     * line.
     */
    private static void collect(View v, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree, even if its
        // children are marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
