/*
 * Wraps a ViewPager whose pages are one FrescoDraweeView per ADInfo, built in setAdvertisings. A
 * runnable that reposts itself turns one page every INTERVAL milliseconds and wraps from the last
 * page to the first. restart removes any pending run before posting a new one, so at most one run
 * is queued. Touch down stops the chain and touch up or cancel restarts it. Attaching to the
 * window restarts it, and detaching removes it.
 */
package com.zenrilix.zenrilix.myview.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrilix.zenrilix.bean.home.ADInfo;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of ad images that turns to the next one every few seconds while shown and not touched; a
 * tap opens the ad's target.
 */
public class AdvertisingView extends FrameLayout {

    /**
     * Milliseconds between page turns; also the wait before the first turn after a restart or a
     * released touch.
     */
    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private List<View> pages = new ArrayList<>();

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one page nothing moves, but the runnable keeps rescheduling itself.
            if (pages.size() > 1) {
                // The modulo wraps back to the start; with three pages the order is 0, 1, 2, 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AdvertisingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdvertisings(List<ADInfo> datas, final Activity activity) {
        // The old page views are dropped and a new adapter is set below, so a second call replaces
        // the whole banner.
        pages.clear();
        for (final ADInfo model : datas) {
            FrescoDraweeView image = new FrescoDraweeView(activity);
            image.setUrl(model.getImage());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When goIntent gives null, the tap does nothing.
                    Intent intent = model.goIntent(activity);
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                }
            });
            pages.add(image);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position always uses its one view from pages; destroyItem removes it from
                // the container, so it can be added again when the pager comes back to it.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Restarts the timer so the first turn of a new set comes a full interval later.
        restart();
    }

    private void restart() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checking in dispatchTouchEvent means the timer also sees touches that the pager or the
        // pages consume.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback before detaching stops the runnable from reposting itself while
        // the view is off screen.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
