package com.privorix.app;

import static com.privorix.app.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.assets.AccountAssetsFragment;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;
import com.quanotix.view.FramePoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11, J19-J20: the account tab's assets and holdings, bid records and profit, paged; login required. */
@RunWith(RobolectricTestRunner.class)
public class AssetsJobTest {
	/** the stand-in's agent: 12 holdings, 8000 available, unread messages, one invited investor */
	static final String AGENT = "13800000004", PWD = "abc123";

	@Before
	public void start() throws Exception {
		startBackend();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	/** Program start -> account tab -> login; returns the tab once its first page (op 166) is in. */
	static AccountAssetsFragment accountTab(MainActivity main, String phone) {
		main.findViewById(R.id.radio_account).performClick();
		LoginActivity login = follow(main, LoginActivity.class);
		login.phoneEdit.setText(phone);
		login.findViewById(R.id.btn_login).performClick();
		LoginActivityPass pass = follow(login, LoginActivityPass.class);
		((TextView) pass.findViewById(R.id.pwd)).setText(PWD);
		pass.findViewById(R.id.btn_login).performClick();
		waitFor(pass::isFinishing);
		handBack(login, pass);
		handBack(main, login);
		AccountAssetsFragment tab = (AccountAssetsFragment) main.getFragmentManager().findFragmentByTag("2");
		waitFor(() -> tab != null && tab.isVisible() && ((ListView) tab.pullListView.getRefreshableView()).getAdapter().getCount() > 1);
		return tab;
	}

	static void handBack(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	static void click(AccountAssetsFragment tab, int id) {
		tab.headerView.findViewById(id).performClick();
	}

	/** First page of ten, then the rest on pull-up. */
	static void pages(PullToRefreshListView ptr, int total) {
		ListView list = ptr.getRefreshableView();
		int header = list.getHeaderViewsCount();
		waitFor(() -> list.getAdapter().getCount() == header + 10);
		list.setSelection(list.getAdapter().getCount() - 1);
		idle();
		drag(ptr, 600, 100);
		waitFor(() -> list.getAdapter().getCount() == header + total);
	}

	@Test
	public void assetsRecordsAndProfitPagedThenLoginRequired() {
		MainActivity main = startMain();
		AccountAssetsFragment tab = accountTab(main, AGENT);
		assertEquals("8,000", ((TextView) tab.headerView.findViewById(R.id.tv_ky)).getText().toString());
		pages(tab.pullListView, 12);
		// the unread count (op 185) comes on the tab's timer
		FramePoint dot = (FramePoint) tab.getView().findViewById(R.id.btn_message).getParent();
		waitFor(dot::isPointVisible);

		click(tab, R.id.showRecord);
		AssetsRecordActivity records = follow(main, AssetsRecordActivity.class);
		pages(records.pullListView, 12);

		click(tab, R.id.ly_sy);
		ProfitActivity profit = follow(main, ProfitActivity.class);
		pages(profit.pullListView, 12);

		// the server no longer knows the session: login required, and the dialog leads to login
		AppPreferences.putString2("keyUserId", "0");
		click(tab, R.id.showRecord);
		AssetsRecordActivity again = follow(main, AssetsRecordActivity.class);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginRequiredDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		nextStarted(again, LoginActivity.class);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}
}
