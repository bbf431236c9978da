/*
 * Drives MainActivity's invest tab against BackendServer with Robolectric, using the
 * JobTestSupport helpers to click, drag, idle and poll. openInvestTab switches to the tab and
 * waits until the InvestFragment list has rows. The main test checks the row count and refreshes
 * the tab. It then opens each section's list activity from the header's more link and runs pages
 * on it: the first page, a pull-up that fails while the server is stopped, the retry, and a
 * refresh back to the first page.
 */
package com.privorix.app.ui.invest;

import static com.privorix.app.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.MainActivity;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invest tab (op 220) with its three sections, and the paged lists (ops 222, 223, 224). */
@RunWith(RobolectricTestRunner.class)
public class InvestListsJobTest {
	@Before
	public void start() throws Exception {
		startBackend();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	/** Opens the invest tab and waits for its sections. */
	static InvestFragment openInvestTab(MainActivity main) {
		main.findViewById(R.id.radio_invest).performClick();
		idle();
		// The fragment is looked up by tag "1", so this depends on the invest tab being added
		// under that tag; any other tag yields null here.
		InvestFragment invest = (InvestFragment) main.getFragmentManager().findFragmentByTag("1");
		// Waiting for a non-empty adapter, not just a set one, means the reply has been bound
		// before the caller reads rows.
		waitFor(() -> invest.listView.getAdapter() != null && invest.listView.getAdapter().getCount() > 0);
		return invest;
	}

	@Test
	public void investTabShowsThreeSectionsAndOpensEachList() throws Exception {
		MainActivity main = startMain();
		InvestFragment invest = openInvestTab(main);
		InvestAdapter tab = adapterOf(invest.listView);
		// 36 rows are three sections of 12 rows each, matching the header positions 0, 12 and 24
		// read below.
		assertEquals(36, tab.getCount());

		// pull to refresh loads the tab again
		drag(invest.pullToRefreshListView, 100, 600);
		// A finished refresh shows as a new InvestAdapter instance, so tab must still hold the old
		// one.
		waitFor(() -> adapterOf(invest.listView) != tab);

		InvestAdapter adapter = adapterOf(invest.listView);
		String[] headers = {"理财产品", "债权转让", "定制产品"};
		Class<?>[] lists = {ProductListActivity.class, TransferListActivity.class, CustomListActivity.class};
		// Each value is the list's total item count. pages caps the expected second-page count at
		// 20, so 24 expects 20 and 12 expects 12.
		int[] sizes = {24, 12, 12};
		for (int section = 0; section < 3; section++) {
			View row = adapter.getView(section * 12, null, invest.listView);
			assertEquals(headers[section], ((TextView) row.findViewById(R.id.invest_header_tv_name)).getText().toString());
			row.findViewById(R.id.invest_header_tv_more).performClick();
			@SuppressWarnings("unchecked")
			Activity list = follow(main, (Class<Activity>) lists[section]);
			pages(list, sizes[section]);
		}
	}

	/**
	 * The list may wrap its adapter in a HeaderViewListAdapter, so the InvestAdapter inside is
	 * unwrapped before it is compared or counted.
	 */
	private static InvestAdapter adapterOf(ListView list) {
		return list.getAdapter() instanceof HeaderViewListAdapter
				? (InvestAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : (InvestAdapter) list.getAdapter();
	}

	/** First page, the next page on pull-up (a failed one asked for again), and back to the first page on refresh. */
	private static void pages(Activity activity, int total) throws Exception {
		PullToRefreshListView ptr = activity.findViewById(R.id.product_list_lv);
		ListView list = ptr.getRefreshableView();
		// A page holds 10 items, so the first load must show exactly 10.
		waitFor(() -> list.getAdapter().getCount() == 10);
		// Selecting the last of the ten rows puts the list at its bottom, so the upward drag
		// counts as pull-up, not pull-down.
		list.setSelection(9);
		idle();
		// With the server stopped the pull-up fails with the connect-error toast. The drag after
		// the restart checks that the failed page is asked for again.
		BackendServer.stop();
		drag(ptr, 600, 100);
		waitFor(() -> activity.getString(R.string.app_errormsg_connect).equals(toastText()));
		BackendServer.start();
		drag(ptr, 600, 100);
		waitFor(() -> list.getAdapter().getCount() == Math.min(20, total));
		// Back at the top, the downward drag is a pull-down refresh, which resets the list to its
		// first 10 items.
		list.setSelection(0);
		idle();
		drag(ptr, 100, 600);
		waitFor(() -> list.getAdapter().getCount() == 10);
	}

	@Test
	public void transferListHelpDialogOpensAndCloses() {
		TransferListActivity list = open(TransferListActivity.class, TransferListActivity.createIntent(startMain()));
		list.findViewById(R.id.title_right_btn).performClick();
		idle();
		// The help dialog is the only fragment in this manager, so get(0) is it. The empty list
		// after confirm shows it was removed, not just hidden.
		DialogFragment help = (DialogFragment) list.getFragmentManager().getFragments().get(0);
		assertTrue(help.getDialog().isShowing());
		help.getView().findViewById(R.id.transfer_btn_confirm).performClick();
		idle();
		assertTrue(list.getFragmentManager().getFragments().isEmpty());
	}
}
