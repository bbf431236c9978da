/*
 * Tests the account tab's money screens under Robolectric against a BackendServer restarted for
 * each test. It covers the assets list, bid records and profit paging, a lost session, commission,
 * recharge and withdrawal through the gateway, and bank cards. accountTab logs in by password and
 * waits for the tab's first page; pages, refreshed and the text helpers drive and read the lists.
 * The seeded agent's 8,000 available is the base for later sums: a 100 recharge shows 8,100, and a
 * 500 withdrawal then shows 7,600.
 */
package com.privorix.app;

import static com.privorix.app.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.assets.AccountAssetsFragment;
import com.privorix.app.bean.AssetsBean;
import com.privorix.standin.BackendServer;
import com.privorix.standin.PaymentGateway;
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

import java.util.Map;

/** The account tab's assets and holdings, bid records and profit, paged; login required. */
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
		// The seeded agent has a password, so the phone step leads to the password screen.
		login.phoneEdit.setText(phone);
		login.findViewById(R.id.btn_login).performClick();
		LoginActivityPass pass = follow(login, LoginActivityPass.class);
		((TextView) pass.findViewById(R.id.pwd)).setText(PWD);
		pass.findViewById(R.id.btn_login).performClick();
		waitFor(pass::isFinishing);
		// Handing results up from password to login to main lets main show the account tab.
		handBack(login, pass);
		handBack(main, login);
		AccountAssetsFragment tab = (AccountAssetsFragment) main.getFragmentManager().findFragmentByTag("2");
		// The adapter count includes the header at position 0, so more than one item means the
		// first page has arrived.
		waitFor(() -> tab != null && tab.isVisible() && ((ListView) tab.pullListView.getRefreshableView()).getAdapter().getCount() > 1);
		return tab;
	}

	static void handBack(Activity parent, Activity child) {
		// receiveResult matches the child's starting intent to the parent's pending request; idle
		// runs the parent's response.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	static void click(AccountAssetsFragment tab, int id) {
		// The balance and its shortcut rows sit in the tab's list header view.
		tab.headerView.findViewById(id).performClick();
	}

	/** First page of ten, then the rest on pull-up. */
	static void pages(PullToRefreshListView ptr, int total) {
		ListView list = ptr.getRefreshableView();
		int header = list.getHeaderViewsCount();
		waitFor(() -> list.getAdapter().getCount() == header + 10);
		// Selecting the last row puts the list at its end, where an upward pull loads more.
		list.setSelection(list.getAdapter().getCount() - 1);
		idle();
		// Dragging from y 600 to y 100 is an upward pull; with a total of 12, the second page adds
		// the last 2 rows.
		drag(ptr, 600, 100);
		waitFor(() -> list.getAdapter().getCount() == header + total);
	}

	@Test
	public void assetsRecordsAndProfitPagedThenLoginRequired() {
		MainActivity main = startMain();
		AccountAssetsFragment tab = accountTab(main, AGENT);
		// The seeded 8,000 is shown with a thousands separator.
		assertEquals("8,000", ((TextView) tab.headerView.findViewById(R.id.tv_ky)).getText().toString());
		// Item 1 is the first holding, right after the header.
		assertEquals("智投半年宝 第7期", ((AssetsBean) ((ListView) tab.pullListView.getRefreshableView()).getAdapter().getItem(1)).getTitle());
		pages(tab.pullListView, 12);
		// the unread count (op 185) comes on the tab's timer
		FramePoint dot = (FramePoint) tab.getView().findViewById(R.id.btn_message).getParent();
		// The dot lives on the FramePoint that wraps the message button, and the test polls it
		// until it is visible.
		waitFor(dot::isPointVisible);

		click(tab, R.id.showRecord);
		AssetsRecordActivity records = follow(main, AssetsRecordActivity.class);
		pages(records.pullListView, 12);

		click(tab, R.id.ly_sy);
		ProfitActivity profit = follow(main, ProfitActivity.class);
		pages(profit.pullListView, 12);

		// the server no longer knows the session: login required, and the dialog leads to login
		AppPreferences.putString("keyUserId", "0");
		click(tab, R.id.showRecord);
		// waitFor polls because the dialog appears only after the record request is refused.
		AssetsRecordActivity again = follow(main, AssetsRecordActivity.class);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginRequiredDialog);
		// Confirming must lead from the record screen to LoginActivity and close the dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		nextStarted(again, LoginActivity.class);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	/** An agent's commission, a recharge and a withdrawal through the gateway (set paid). */
	@Test
	public void commissionRechargeAndWithdraw() throws Exception {
		MainActivity main = startMain();
		AccountAssetsFragment tab = accountTab(main, AGENT);
		click(tab, R.id.ly_ky);
		AssetsAvailableActivity available = follow(main, AssetsAvailableActivity.class);
		// The available screen shows the same balance with a currency suffix.
		assertEquals("8,000元", text(available, R.id.tv_money));
		available.findViewById(R.id.ly_commission).performClick();
		AssetsCommissionActivity commission = follow(available, AssetsCommissionActivity.class);
		// Commission figures arrive asynchronously, so the test polls the pending text.
		waitFor(() -> "10.00元".equals(text(commission, R.id.tv_wait)));
		// The commission row must show the not-yet-received status.
		assertTrue(texts(commission.findViewById(R.id.ly_commission)).contains("状态：|未收|"));

		available.findViewById(R.id.btn_recharge).performClick();
		AssetsRechargeActivity recharge = follow(available, AssetsRechargeActivity.class);
		// The test polls for the bank adapter before reading its rows.
		waitFor(() -> recharge.bankAdapter != null);
		assertEquals(R.drawable.bank_icon_icbc, ((Map<?, ?>) recharge.bankAdapter.getItem(0)).get("bank_icon"));
		recharge.findViewById(R.id.btn_recharge).performClick();
		// An empty amount is refused with the minimum-amount toast.
		assertEquals("充值金额不能小于1块", toast());
		((TextView) recharge.findViewById(R.id.edt_recharge)).setText("100");
		recharge.findViewById(R.id.btn_recharge).performClick();
		WebViewActivity web = follow(recharge, WebViewActivity.class);
		PaymentGateway.setPaid(true);
		// Paid is set before the page is driven; confirming the result dialog then finishes the
		// web page.
		payAtGateway(web);
		ShadowDialog.getLatestDialog().findViewById(R.id.windowDialog_btn_confirm).performClick();
		assertTrue(web.isFinishing());
		// 8,000 plus the 100 recharge gives 8,100 after a pull-down refresh.
		refreshed(tab, "8,100");

		click(tab, R.id.ly_ky);
		follow(main, AssetsAvailableActivity.class).findViewById(R.id.btn_withdrawals).performClick();
		AssetsWithdrawalsActivity withdraw = follow(available, AssetsWithdrawalsActivity.class);
		// Waits for the card id and the withdrawable amount, which is 8,100 after the recharge.
		waitFor(() -> withdraw.bankId != null && withdraw.withdrawalAmount == 8100);
		withdraw.findViewById(R.id.btn_withdrawals).performClick();
		assertEquals("请输入提现金额", toast());
		withdraw.amountText.setText("9000");
		withdraw.findViewById(R.id.btn_withdrawals).performClick();
		// 9000 is above the 8,100 limit.
		assertEquals("最多可提现8100元", toast());
		withdraw.amountText.setText(".");
		withdraw.findViewById(R.id.btn_withdrawals).performClick();
		// A lone point is refused as invalid.
		assertEquals("提现金额无效", toast());
		withdraw.amountText.setText("500");
		withdraw.findViewById(R.id.btn_withdrawals).performClick();
		web = follow(withdraw, WebViewActivity.class);
		payAtGateway(web);
		assertTrue(web.isFinishing());
		// 8,100 minus the 500 withdrawal leaves 7,600.
		refreshed(tab, "7,600");
	}

	/** Bank cards from personal info (add through the bank list, unbind); no card to withdraw to. */
	@Test
	public void bankCardsAndWithdrawWithoutCard() {
		MainActivity main = startMain();
		AccountAssetsFragment tab = accountTab(main, AGENT);
		main.findViewById(R.id.radio_more).performClick();
		idle();
		main.getFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.ly_personInfo).performClick();
		PersonInfoActivity info = follow(main, PersonInfoActivity.class);
		info.findViewById(R.id.ly_manage_bankCard).performClick();
		BankCardManageActivity cards = follow(info, BankCardManageActivity.class);
		// One card is bound at first.
		waitFor(() -> cards.bankList.size() == 1);
		shadowOf(cards.listView).performItemClick(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		// Item 0 is the bound card; confirming the dialog opens StatusActivity with status 5.
		assertEquals(5, nextStarted(cards, StatusActivity.class).getIntExtra("status", 0));
		shadowOf(cards.listView).performItemClick(1);
		// Item 1, after the single card, starts adding a card for a result with request code 0.
		assertEquals(0, shadowOf(cards).peekNextStartedActivityForResult().requestCode);
		AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
		add.findViewById(R.id.ly_commission).performClick();
		ChooseBankCardActivity choose = follow(add, ChooseBankCardActivity.class);
		// The test polls for three bank names, then chooses the second and hands it back.
		waitFor(() -> choose.bankNames.size() == 3);
		shadowOf(choose.listView).performItemClick(1);
		handBack(add, choose);
		assertEquals("中国银行", text(add, R.id.tv_chooseBank));
		add.findViewById(R.id.btn_next).performClick();
		// Submitting the card gives status 6.
		assertEquals(6, nextStarted(add, StatusActivity.class).getExtras().getInt("status"));
		// Clearing the list makes the wait below prove that the cards were reloaded after the
		// result.
		cards.bankList.clear();
		handBack(cards, add);
		waitFor(() -> cards.bankList.size() == 1);

		// a user who is no agent and has no card is told to bind one
		login(open(LoginActivity.class, null), "13800000000", PWD);
		main.findViewById(R.id.radio_account).performClick();
		idle();
		// Logging in as the seller switches users, and the tab is refreshed until it shows that
		// user's 20,000.
		refreshed(tab, "20,000");
		click(tab, R.id.ly_ky);
		AssetsAvailableActivity available = follow(main, AssetsAvailableActivity.class);
		// A user who is no agent sees no commission row.
		assertEquals(View.GONE, available.findViewById(R.id.ly_commission).getVisibility());
		available.findViewById(R.id.btn_withdrawals).performClick();
		AssetsWithdrawalsActivity withdraw = follow(available, AssetsWithdrawalsActivity.class);
		// The card status reply must be in before the amount is submitted.
		waitFor(() -> withdraw.pBCardStatus != null);
		withdraw.amountText.setText("100");
		withdraw.findViewById(R.id.btn_withdrawals).performClick();
		assertEquals("请先绑定银行卡", toast());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		// Idling first lets a toast posted by the click show before it is read.
		idle();
		return toastText();
	}

	/** pulls the assets tab down until it shows the expected available balance (an earlier reply may already show it) */
	static void refreshed(AccountAssetsFragment tab, String expected) {
		TextView available = tab.headerView.findViewById(R.id.tv_ky);
		((ListView) tab.pullListView.getRefreshableView()).setSelection(0);
		idle();
		// Dragging from y 100 to y 600 is a downward pull at the top of the list, which refreshes
		// it.
		drag(tab.pullListView, 100, 600);
		waitFor(() -> expected.equals(available.getText().toString()));
	}
}
