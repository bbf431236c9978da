/*
 * Tests the home fragment (tag "0") of MainActivity against a backend server whose base URL is
 * returned by startBackend. The fragment's public loaded flag is the wait signal, so the test sets
 * it to false before each action that should cause a new request. The first test checks the title,
 * the guide page's URL, pull to refresh, and the reload after logging in as the seeded holder. The
 * second test calls renderHome directly with JSON. It checks how the invest button's "avai" extra,
 * the progress ring and the remaining amount follow the sale window relative to "sysTime" and the
 * invested share.
 */
package com.privorix.app.assets;

import static com.privorix.app.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.privorix.app.LoginActivity;
import com.privorix.app.MainActivity;
import com.privorix.app.ui.home.NewbieGuideActivity;
import com.privorix.app.ui.invest.ProductDetailActivity;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.view.RoundProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Home tab (op 162) and the newbie guide page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
	/**
	 * Holds the server address, which changes from run to run, so the expected guide URL can be
	 * built from it.
	 */
	private String baseUrl;

	@Before
	public void start() throws Exception {
		baseUrl = startBackend();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	private static String text(HomeFragment home, int id) {
		return ((TextView) home.getView().findViewById(id)).getText().toString();
	}

	/** The view the tab shows under that id. */
	private static View shown(HomeFragment home, int id) {
		View view = home.getView().findViewById(id);
		// Checking visibility first means a hidden view fails here instead of taking a click that
		// does nothing.
		assertTrue(view.isShown());
		return view;
	}

	@Test
	public void homeShowsProductRefreshesAndReloadsOnLogin() {
		MainActivity main = startMain();
		HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentByTag("0");
		waitFor(() -> home.loaded);
		assertEquals("新手专享标", text(home, R.id.tv_title));

		// the guide page from the title bar
		home.getView().findViewById(R.id.title_right_btn).performClick();
		NewbieGuideActivity guide = follow(main, NewbieGuideActivity.class);
		WebView page = guide.findViewById(R.id.guide_webview);
		assertEquals(baseUrl + "/guide.html", shadowOf(page).getLastLoadedUrl());

		// pull to refresh asks the server again
		home.loaded = false;
		drag(home.refreshListView, 100, 600);
		waitFor(() -> home.loaded);

		// the login broadcast reloads with the user: a holder gets the next product, with its ring
		main.findViewById(R.id.radio_account).performClick();
		// While logged out, the account tab opens LoginActivity, and the test logs in on that
		// screen.
		LoginActivity login = follow(main, LoginActivity.class);
		home.loaded = false;
		login(login, "13800000000", "abc123");
		// The title only changes once the reply for the logged-in holder has been rendered, so the
		// wait checks both the flag and the new title.
		waitFor(() -> home.loaded && text(home, R.id.tv_title).equals("稳盈月月升"));

		shown(home, R.id.btn_invest).performClick();
		Intent detail = nextStarted(main, ProductDetailActivity.class);
		assertTrue(detail.getBooleanExtra("avai", false));
	}

	/** The sale window is judged against the server's time; a closed or sold-out product cannot be bought. */
	@Test
	public void closedOrSoldOutProductDisablesInvest() {
		MainActivity main = startMain();
		HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentByTag("0");
		waitFor(() -> home.loaded);
		// The sale closes one day after the server time and 400 of 1000 is invested, so the
		// product is open with 600 left.
		String open = "{\"b\":\"7\",\"loanSchedule\":40.5,\"amount\":1000,\"hasInvestedAmount\":400,\"invest_expire_time\":\"2030-01-02 00:00:00\",\"sysTime\":\"2030-01-01 00:00:00\"}";
		assertTrue(investable(main, home, open));
		// The ring is animated, so two seconds of looper time let it settle; a schedule of 40.5
		// shows as progress 40.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(40, ((RoundProgressBar) shown(home, R.id.roundProgressBar1)).getProgress());
		assertEquals("600元", text(home, R.id.tv_remainInvest));
		// Moving the expire time to one day before the server time closes the sale, and the
		// remaining amount shows the placeholder text.
		assertFalse(investable(main, home, open.replace("2030-01-02", "2029-12-31")));
		assertEquals("暂无", text(home, R.id.tv_remainInvest));
		// Replacing 400 with 1000 makes the invested amount equal the total amount, so the product
		// is sold out and not investable even though the window is still open.
		assertFalse(investable(main, home, open.replace("400", "1000")));

		ProductDetailActivity detail = open(ProductDetailActivity.class,
				ProductDetailActivity.createIntent(main, "7", false));
		// The detail screen opened with false as createIntent's last argument keeps its buy button
		// disabled.
		assertFalse(detail.findViewById(R.id.product_detail_btn_buy).isEnabled());
	}

	private static boolean investable(MainActivity main, HomeFragment home, String json) {
		home.renderHome(json);
		shown(home, R.id.btn_invest).performClick();
		// Returns the "avai" extra of the detail intent that the click started, or false if the
		// extra is absent.
		return nextStarted(main, ProductDetailActivity.class).getBooleanExtra("avai", false);
	}
}
