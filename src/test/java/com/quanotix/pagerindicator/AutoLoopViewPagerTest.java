/*
 * Checks AutoLoopViewPager's auto-scroll on a three-page adapter with a 1000 ms interval. The test
 * advances main-looper time by hand in 1500 ms steps and reads the current item through
 * toRealPosition, expecting the pages in the order 1, 2, 0, 1. No real time passes, because every
 * wait is done on Robolectric's paused looper.
 */
package com.quanotix.pagerindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Auto scroll walks the pages and wraps from the last back to the first. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoopViewPagerTest {

    @Test
    public void autoScrollWrapsFromLastPageToFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Context context = activity;
        AutoLoopViewPager pager = new AutoLoopViewPager(context);
        // Each page is a TextView added to the container, and the view itself is the page's key,
        // so isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(context);
                page.setText("page " + position);
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setBoundaryCaching(true);
        activity.setContentView(pager);
        pager.setInterval(1000);
        pager.startAutoScroll();

        // Starting on page 0, the steps reach 1 and 2, wrap to 0, then go on to 1, showing that
        // scrolling carries on normally after the wrap.
        int[] expected = {1, 2, 0, 1};
        for (int page : expected) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(page, pager.toRealPosition(pager.getCurrentItem()));
        }
        // getRealCount matches the adapter's three pages.
        assertEquals(3, pager.getRealCount());
    }
}
