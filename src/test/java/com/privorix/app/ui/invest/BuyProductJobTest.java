/*
 * Buys product row 2 from the invest tab, from login through payment. start opens the product
 * detail screen and waits for its sale info; loginAndBuy logs in on the first buy click and opens
 * the buy screen on the second. One test checks the amount messages, the agreement and the largest
 * amount, then tops up the shortfall and pays, and expects the holding in the account tab. Another
 * leaves an order unpaid and expects the balance and holdings unchanged. A third checks that a
 * user without an escrow account is sent to escrow registration.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.LoginActivity;
import com.privorix.app.MainActivity;
import com.privorix.app.ProtocolActivity;
import com.privorix.app.WebViewActivity;
import com.privorix.app.YeeRegisterActivity;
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

/** Buy a product: login, escrow, amount checks, top-up (op 208), balance (op 225), the order (op 203) at the gateway. */
@RunWith(RobolectricTestRunner.class)
public class BuyProductJobTest {
	/**
	 * Set in start and used by accountTab to reach the account fragment.
	 */
	private MainActivity main;
	/**
	 * The detail screen that each test's buy flow starts from.
	 */
	private ProductDetailActivity detail;

	@Before
	public void start() throws Exception {
		startBackend();
		main = startMain();
		InvestFragment invest = InvestListsJobTest.openInvestTab(main);
		// 稳盈月月升 第2期
		invest.listView.getAdapter().getView(2, null, invest.listView).performClick();
		detail = follow(main, ProductDetailActivity.class);
		// Buying needs the sale info from the detail request, so start waits for it.
		waitFor(() -> detail.saleInfo != null);
	}

	@After
	public void stop() {
		BackendServer.stop();
	}

	private BuyProductActivity loginAndBuy(String phone) {
		// Before login the buy button opens LoginActivity; the same button is clicked again once
		// login is done.
		detail.findViewById(R.id.product_detail_btn_buy).performClick();
		login(follow(detail, LoginActivity.class), phone, "abc123");
		detail.findViewById(R.id.product_detail_btn_buy).performClick();
		return follow(detail, BuyProductActivity.class);
	}

	private static void buy(BuyProductActivity buy, String amount) {
		((EditText) buy.findViewById(R.id.buy_product_edt_amount)).setText(amount);
		buy.buyButton.performClick();
		// Runs the work the click posted, so toasts and dialogs exist before the asserts.
		idle();
	}

	private String accountTab() {
		// Joins the texts of every row in the account tab, fragment "2", into one string for
		// contains and equality checks.
		ListView list = ((PullToRefreshListView) main.getFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.listView)).getRefreshableView();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.append(texts(list.getAdapter().getView(i, null, list)));
		return rows.toString();
	}

	@Test
	public void buyTopsUpThenPaysAndTheHoldingShowsInTheAccountTab() throws Exception {
		BuyProductActivity buy = loginAndBuy("13800000000");
		buy(buy, "");
		// The checks come in order: no amount, more than the 499000 left, then less than the 100
		// minimum.
		assertEquals("请输入投资金额", toastText());
		buy(buy, "600000");
		assertEquals("大于剩余额:499000元", toastText());
		buy(buy, "50");
		assertEquals("小于100元", toastText());
		buy.findViewById(R.id.buy_product_tv_protocal).performClick();
		ProtocolActivity agreement = follow(buy, ProtocolActivity.class);
		WebView page = agreement.findViewById(R.id.webView);
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("稳盈月月升 第2期"));

		// the largest amount is the balance when less is left than that, shown with its expected income
		buy.findViewById(R.id.buy_product_tv_maxamount).performClick();
		// The largest amount is the 20000 balance, not the 499000 left, because the balance is
		// smaller; its expected income shows as 419.18.
		assertEquals("20000", ((EditText) buy.findViewById(R.id.buy_product_edt_amount)).getText().toString());
		assertTrue(buy.expectedIncomeView.getText().toString().contains("419.18"));

		// the usable balance is the one the login gave: only what the amount exceeds it by is topped up
		buy(buy, "21000");
		Dialog topUp = ShadowDialog.getLatestDialog();
		// 21000 asked minus the 20000 balance leaves 1000 to top up.
		assertEquals("余额不足，还差1000元，是否现在充值？", ((TextView) topUp.findViewById(R.id.tv_openOrRechange)).getText().toString());
		topUp.findViewById(R.id.btn_openORrechange).performClick();
		Intent toRecharge = nextStarted(buy, WebViewActivity.class);
		WebViewActivity recharge = open(WebViewActivity.class, toRecharge);
		PaymentGateway.setPaid(true);
		payAtGateway(recharge);
		returnResult(recharge, buy, toRecharge);

		// go on buying: the balance is fetched (DES-encrypted, op 225) and the order sent (op 203)
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_openORrechange).performClick();
		WebViewActivity order = follow(buy, WebViewActivity.class);
		// The stored usable amount is then 20000 plus the 1000 top-up.
		assertEquals(21000f, AppPreferences.getFloat("keyUsableAmount"), 0.001);
		// The buy screen finishes once the order page opens.
		assertTrue(buy.isFinishing());
		payAtGateway(order);
		assertTrue(order.isFinishing());

		// back on the detail screen the invest change leads to the account tab, which shows the holding
		leaveApp();
		// Coming back to the app finishes the detail screen, and then the main screen takes over.
		assertTrue(returnToApp(ProductDetailActivity.class).isFinishing());
		returnToApp(MainActivity.class);
		idle();
		// The account tab refreshes after the invest change and must list the product.
		waitFor(() -> accountTab().contains("稳盈月月升 第2期"));
	}

	@Test
	public void unpaidOrderLeavesBalanceAndHoldings() throws Exception {
		BuyProductActivity buy = loginAndBuy("13800000000");
		main.findViewById(R.id.radio_account).performClick();
		// The test waits for the AmountChange flag to clear, so the snapshot holds the refreshed
		// account rows.
		waitFor(() -> !AppPreferences.getBoolean("AmountChange"));
		String before = accountTab();
		buy(buy, "1000");
		WebViewActivity order = follow(buy, WebViewActivity.class);
		// setPaid(true) is not called in this test before the gateway page is submitted.
		payAtGateway(order);
		assertTrue(order.isFinishing());
		main.findViewById(R.id.radio_home).performClick();
		// Leaving the account tab and opening it again starts another refresh.
		main.findViewById(R.id.radio_account).performClick();
		waitFor(() -> !AppPreferences.getBoolean("AmountChange"));
		// The balance stays at 20000, and the rows must match the snapshot taken before the order.
		assertEquals(20000f, AppPreferences.getFloat("keyUsableAmount"), 0.001);
		assertEquals(before, accountTab());
		assertFalse(before.contains("稳盈月月升 第2期"));
	}

	@Test
	public void withoutEscrowAccountBuyOpensEscrowRegistration() {
		// User 13800000002 is expected to have no escrow account, so the buy shows the
		// open-account dialog, whose button starts YeeRegisterActivity.
		BuyProductActivity buy = loginAndBuy("13800000002");
		buy(buy, "1000");
		Dialog open = ShadowDialog.getLatestDialog();
		open.findViewById(R.id.btn_openORrechange).performClick();
		nextStarted(buy, YeeRegisterActivity.class);
	}
}
