/*
 * Checks, under Robolectric, how a pull-to-refresh frame and a load-more list container behave
 * once PtrHelper has configured them. The first test builds a frame around a plain content view
 * and starts a refresh with autoRefresh. It then ends the refresh through a PtrRefreshHelper
 * attached to the frame, and runFrames advances the clock so the frame's delayed completion can
 * run. The second test binds the load-more footer and checks that a footer click reaches the
 * handler only while the last loadMoreFinish reported more pages left.
 */
package com.privorix.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.privorix.app.net.handler.PtrRefreshHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicInteger;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** The pull-to-refresh frame and the load-more list as PtrHelper sets them up. */
@RunWith(RobolectricTestRunner.class)
public class PtrHelperTest {

	/** Lets the frame's scroll animation and delayed completion run, one frame at a time. */
	private static void runFrames() {
		// 150 steps of 16 ms give about 2.4 seconds of simulated time, and each step runs one
		// queued main-looper task, so callbacks the frame posts for later run in their own order.
		for (int i = 0; i < 150; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	@Test
	public void autoRefreshStartsTheHandlerAndTheRequestEndEndsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final FrameLayout content = new FrameLayout(activity);
		PtrFrameLayout frame = new PtrFrameLayout(activity) {
			{
				// The frame is not inflated from XML, so the initializer adds the child and calls
				// onFinishInflate itself to let the frame pick up its content view.
				addView(content);
				onFinishInflate();
			}
		};
		activity.setContentView(frame);
		PtrHelper.setup(frame);
		final AtomicInteger refreshes = new AtomicInteger();
		frame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout f) {
				refreshes.incrementAndGet();
			}
		});
		// Runs the work posted during layout and setup, so autoRefresh starts from a settled
		// frame.
		shadowOf(Looper.getMainLooper()).idle();

		frame.autoRefresh(true);
		// The count is read right after autoRefresh returns, so the test needs onRefreshBegin to
		// be called inside that call, not from a later looper task.
		assertEquals(1, refreshes.get());
		assertTrue(frame.isRefreshing());

		PtrRefreshHelper requestEnd = new PtrRefreshHelper();
		requestEnd.attach(frame);
		// onFinish only asks the frame to finish; isRefreshing turns false only after runFrames
		// lets the completion steps run.
		requestEnd.onFinish();
		runFrames();
		assertFalse(frame.isRefreshing());
	}

	@Test
	public void loadMoreFooterAsksForTheNextPageWhileMoreIsLeft() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ListView list = new ListView(activity);
		LoadMoreListViewContainer container = new LoadMoreListViewContainer(activity) {
			{
				addView(list);
				onFinishInflate();
			}
		};
		activity.setContentView(container);
		PtrHelper.bindLoadMore(activity, container);
		final AtomicInteger loads = new AtomicInteger();
		container.setLoadMoreHandler(c -> loads.incrementAndGet());
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
		// The second argument true reports more pages left; without this the footer click below
		// would not reach the handler.
		container.loadMoreFinish(false, true);
		shadowOf(Looper.getMainLooper()).idle();

		// The list wraps the adapter with its footer, so with two rows the count is 3 and the
		// footer sits at index 2.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals(1, list.getFooterViewsCount());
		footer.performClick();
		assertEquals(1, loads.get());

		// Reporting no more pages makes the same footer click a no-op, so the count stays at 1.
		container.loadMoreFinish(false, false);
		footer.performClick();
		assertEquals(1, loads.get());
	}
}
