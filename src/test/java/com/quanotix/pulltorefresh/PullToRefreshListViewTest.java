/*
 * Drives PullToRefreshListView with synthetic touch drags and counts the refresh listener's
 * pull-down and pull-up calls in downs and ups. setUp gives the unattached view a fixed 480 by 800
 * layout, and drag idles the main looper after each gesture so header animations settle before
 * asserting. The tests check that a refresh in progress blocks another until
 * onPullDownRefreshComplete, and that pull-up needs pull load enabled and more data.
 */
package com.quanotix.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Pull down refreshes once until onPullDownRefreshComplete; pull up loads more while there is more. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView view;
    /**
     * JUnit makes a new test instance per test, so both counters start at 0 in every test.
     */
    private int downs;
    private int ups;

    @Before
    public void setUp() {
        view = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                downs++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ups++;
            }
        });
        // The view is never attached to a window, so it is measured and laid out by hand to give
        // it a size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private void drag(float fromY, float toY) {
        // All events share down time 0 and are 10 ms apart, with the up at 200 ms.
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten equal steps: 100 to 500 moves 40 px per move event. A positive total pulls down and
        // a negative one pulls up.
        float step = (toY - fromY) / 10;
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pullDownRefreshesOnceUntilComplete() {
        drag(100, 500);
        assertEquals(1, downs);
        // While refreshing, the header stays partly open.
        assertTrue(view.headerLayout.getVisibleHeight() > 0);

        drag(100, 500);
        assertEquals("no second refresh while refreshing", 1, downs);

        view.onPullDownRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After completion the header collapses to 0 and the next pull-down counts again.
        assertEquals(0, view.headerLayout.getVisibleHeight());

        drag(100, 500);
        assertEquals(2, downs);
        assertEquals(0, ups);
    }

    @Test
    public void pullUpLoadsMoreOnlyWhenEnabledAndMoreData() {
        drag(500, 100);
        assertEquals("pull load is off by default", 0, ups);

        view.setPullLoadEnabled(true);
        drag(500, 100);
        assertEquals(1, ups);
        assertTrue(view.isPullLoading());
        view.onPullUpRefreshComplete();
        assertFalse(view.isPullLoading());

        // With no more data a pull-up is ignored even though pull load is on, so ups stays at 1.
        view.setHasMoreData(false);
        drag(500, 100);
        assertEquals(1, ups);
        assertEquals(0, downs);
    }
}
