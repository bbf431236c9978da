/*
 * Buys a debt from the invest tab as a user with no usable balance. The buy button first sends the
 * user to login, and the agreement page must name the debt and its price. The next buy attempt
 * asks for a top-up of the whole price, which is paid at the gateway; the result then goes back to
 * the buy screen, which opens the order page. At the end the transfer list no longer starts with
 * the debt and the account tab lists it.
 */
package com.privorix.app.ui.invest;

import static com.privorix.app.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.privorix.app.LoginActivity;
import com.privorix.app.MainActivity;
import com.privorix.app.ProtocolActivity;
import com.privorix.app.WebViewActivity;
import com.privorix.standin.BackendServer;
import com.privorix.standin.PaymentGateway;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buy a debt from the invest tab: agreement (op 170), top-up (op 208), the order (op 34) at the gateway. */
@RunWith(RobolectricTestRunner.class)
public class BuyDebtsJobTest {
	@Before
	public void start() throws Exception {
		startBackend();
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	@Test
	public void buyDebtTopsUpThenPaysAndTheDebtIsGone() throws Exception {
		MainActivity main = startMain();
		InvestFragment invest = InvestListsJobTest.openInvestTab(main);
		// The invest list is expected to grow to 36 rows; row 12 carries the first debt's buy
		// button.
		waitFor(() -> invest.listView.getAdapter().getCount() == 36);
		// the first debt: 稳盈月月升, 5000 for 4950
		invest.listView.getAdapter().getView(12, null, invest.listView).findViewById(R.id.invest_transfer_btn_buy).performClick();
		BuyDebtsActivity buy = follow(main, BuyDebtsActivity.class);

		// Without a login the buy button opens LoginActivity; after login the buy screen stays
		// open for the next steps.
		buy.buyButton.performClick();
		login(follow(buy, LoginActivity.class), "13800000001", "abc123");

		buy.findViewById(R.id.buy_debts_tv_protocol).performClick();
		ProtocolActivity agreement = follow(buy, ProtocolActivity.class);
		WebView page = agreement.findViewById(R.id.webView);
		// The agreement HTML is loaded through loadDataWithBaseURL after a request, so the test
		// polls until a load is recorded.
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("稳盈月月升，转让价格 4950 元"));

		// no usable balance: the whole price is topped up first
		buy.buyButton.performClick();
		Dialog topUp = ShadowDialog.getLatestDialog();
		// The dialog text is read with its "|" separators removed; the shortfall of 4950 is the
		// whole transfer price.
		assertEquals("余额不足，还差4950元，是否现在充值？", texts(topUp.findViewById(R.id.tv_openOrRechange)).replace("|", ""));
		topUp.findViewById(R.id.btn_openORrechange).performClick();
		Intent toRecharge = nextStarted(buy, WebViewActivity.class);
		WebViewActivity recharge = open(WebViewActivity.class, toRecharge);
		// Marks the gateway paid before the top-up page is submitted.
		PaymentGateway.setPaid(true);
		payAtGateway(recharge);
		// Hands the top-up page's result back to the buy screen, which then shows its dialog
		// again.
		returnResult(recharge, buy, toRecharge);

		ShadowDialog.getLatestDialog().findViewById(R.id.btn_openORrechange).performClick();
		WebViewActivity order = follow(buy, WebViewActivity.class);
		// After the top-up the stored usable amount equals the 4950 that was paid in.
		assertEquals(4950f, AppPreferences.getFloat("keyUsableAmount"), 0.001);
		payAtGateway(order);
		// Paying on the order page finishes it.
		assertTrue(order.isFinishing());

		// the bought debt leaves the transfer list, and the buyer holds it
		TransferListActivity list = open(TransferListActivity.class, TransferListActivity.createIntent(main));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.product_list_lv)).getRefreshableView();
		// The transfer list is expected to hold 10 rows, and its first row must no longer be the
		// bought debt.
		waitFor(() -> rows.getAdapter().getCount() == 10);
		assertFalse(texts(rows.getAdapter().getView(0, null, rows)).contains("稳盈月月升|"));
		main.findViewById(R.id.radio_account).performClick();
		idle();
		// The account tab is the fragment tagged "2"; its pull-to-refresh wrapper holds the
		// ListView.
		ListView account = ((PullToRefreshListView) main.getFragmentManager().findFragmentByTag("2").getView()
				.findViewById(R.id.listView)).getRefreshableView();
		// Row 1 of the account list must list the bought debt; the test polls until it appears.
		waitFor(() -> account.getAdapter().getCount() > 1 && texts(account.getAdapter().getView(1, null, account)).contains("稳盈月月升|"));
	}
}
