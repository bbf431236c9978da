package com.privorix.app;

import static com.privorix.app.AssetsJobTest.*;
import static com.privorix.app.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.privorix.app.adapter.SysMessageAdapter;
import com.privorix.app.assets.AccountAssetsFragment;
import com.privorix.app.bean.AssetsBean;
import com.privorix.app.ui.assets.TransferProductsActivity;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A holding's detail, publishing and cancelling transfers; the messages. */
@RunWith(RobolectricTestRunner.class)
public class HoldingsMessagesJobTest {
	@Before
	public void start() throws Exception {
		startBackend();
	}

	@After
	public void stop() {
		// Releases the port for the next test's startBackend.
		BackendServer.stop();
	}

	/** The first holding's detail, opened from the assets list. */
	private static AssetsProductsDetailActivity detail(MainActivity main, AccountAssetsFragment tab, String status) {
		// Position 1 is the first holding, the same item refresh reads.
		shadowOf((ListView) tab.pullListView.getRefreshableView()).performItemClick(1);
		AssetsProductsDetailActivity detail = follow(main, AssetsProductsDetailActivity.class);
		// transferInfo arrives with the detail's reply; the status and rows are read only after
		// it.
		waitFor(() -> detail.transferInfo != null);
		// The detail shows the status in parentheses, while refresh compares the list item's
		// status without them.
		assertEquals(status, text(detail, R.id.tv_status));
		// the first holding: 180 days from today, earning (op 11) or on transfer (op 47)
		assertTrue(texts(detail.detailLayout).contains("|期限|180天|"));
		return detail;
	}

	/** pulls the assets list down until the first holding shows the state */
	private static AccountAssetsFragment refresh(AccountAssetsFragment tab, String state) {
		ListView list = tab.pullListView.getRefreshableView();
		// The list is scrolled to the top first so the drag from y 100 to 600 pulls to refresh
		// rather than scrolling.
		list.setSelection(0);
		idle();
		drag(tab.pullListView, 100, 600);
		// The item count must exceed 1 before getItem(1) is read; the wait ends only when that
		// holding's status equals the requested state.
		waitFor(() -> list.getAdapter().getCount() > 1 && state.equals(((AssetsBean) list.getAdapter().getItem(1)).status));
		return tab;
	}

	private static String protocol(ProtocolActivity page) {
		// Waits for the page's WebView to receive its HTML, then returns that markup.
		waitFor(() -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
		return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
	}

	/** Publishes on the transfer screen: whole (op 43) at a lower price after confirming, or split (op 214). */
	private static void publish(AssetsProductsDetailActivity detail, String amount, String price) {
		// With a null amount only the price is entered and a confirmation dialog follows the
		// publish button; with an amount, the split option and amount are filled in and no
		// confirmation is clicked.
		detail.findViewById(R.id.btn_assign).performClick();
		TransferProductsActivity transfer = follow(detail, TransferProductsActivity.class);
		if (amount != null) {
			transfer.findViewById(R.id.transfer_rdb_split).performClick();
			((android.widget.TextView) transfer.findViewById(R.id.transfer_edt_amount)).setText(amount);
		}
		((android.widget.TextView) transfer.findViewById(R.id.transfer_edt_price)).setText(price);
		transfer.findViewById(R.id.transfer_btn_publish).performClick();
		if (amount == null)
			ShadowDialog.getLatestDialog().findViewById(R.id.transfer_btn_confirm).performClick();
		waitFor(() -> "转让发布成功".equals(dialogText(R.id.windowDialog_tv_msg)));
		ShadowDialog.getLatestDialog().findViewById(R.id.windowDialog_btn_confirm).performClick();
		// The transfer screen's result goes back to the detail, which must then finish.
		handBack(detail, transfer);
		assertTrue(detail.isFinishing());
	}

	/**
	 * Returns null while the latest dialog lacks the view, so waits on a message keep polling
	 * while another dialog is latest.
	 */
	private static String dialogText(int id) {
		View view = ShadowDialog.getLatestDialog().findViewById(id);
		return view == null ? null : ((android.widget.TextView) view).getText().toString();
	}

	@Test
	public void publishWholeAndSplitTransfersAndCancel() throws Exception {
		MainActivity main = startMain();
		AccountAssetsFragment tab = accountTab(main, AGENT);
		AssetsProductsDetailActivity detail = detail(main, tab, "(生息中)");
		detail.findViewById(R.id.btn_assign).performClick();
		TransferProductsActivity transfer = follow(detail, TransferProductsActivity.class);
		// The protocol link opens ProtocolActivity, whose HTML must contain the agreement's title.
		transfer.findViewById(R.id.transfer_tv_protocol).performClick();
		assertTrue(protocol(follow(transfer, ProtocolActivity.class)).contains("债权转让服务协议"));
		((android.widget.TextView) transfer.findViewById(R.id.transfer_edt_price)).setText("");
		transfer.findViewById(R.id.transfer_btn_publish).performClick();
		assertEquals("请输入转让价格", toast());
		transfer.finish();
		// the rules, from the assign dialog the detail offers for other states
		AssignDialog assign = new AssignDialog(detail, R.style.netLoadingDialog, detail.getIntent());
		assign.show();
		assign.findViewById(R.id.tv_rule).performClick();
		assertTrue(protocol(follow(detail, ProtocolActivity.class)).contains("债权转让服务协议"));
		// the dialog publishes a part of the holding (op 214), which is then withdrawn (op 215)
		((android.widget.TextView) assign.findViewById(R.id.edt_sum)).setText("500");
		((android.widget.TextView) assign.findViewById(R.id.edt_money)).setText("500");
		assign.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> "转让发布成功".equals(dialogText(R.id.windowDialog_tv_msg)));
		ShadowDialog.getLatestDialog().findViewById(R.id.windowDialog_btn_confirm).performClick();
		org.json.JSONArray debts = StandInSession.send("223", "pageSize", "100").getJSONArray("list");
		assertEquals(500, debts.getJSONObject(debts.length() - 1).getInt("debt_amount"));
		assertEquals(-1, StandInSession.send("215", "investTransferId", detail.getIntent().getStringExtra("id"),
				"userId", BaseApplication.getInstance().getCurrentUser().getId()).optInt("error"));

		// A whole transfer at 1990; after refresh shows the holding on transfer, its detail has a
		// remaining-term row, and btn_assign now cancels the transfer and finishes the detail.
		publish(detail(main, refresh(tab, "生息中"), "(生息中)"), null, "1990");
		detail = detail(main, refresh(tab, "转让中"), "(转让中)");
		assertTrue(texts(detail.detailLayout).contains("剩余期限|180天|"));
		detail.findViewById(R.id.btn_assign).performClick();
		waitFor(() -> "撤销成功".equals(dialogText(R.id.windowDialog_tv_msg)));
		ShadowDialog.getLatestDialog().findViewById(R.id.windowDialog_btn_confirm).performClick();
		assertTrue(detail.isFinishing());

		// The cancellation leaves the holding earning again, so it can be split: 1000 at a price
		// of 1000, after which it shows on transfer once more.
		publish(detail(main, refresh(tab, "生息中"), "(生息中)"), "1000", "1000");
		detail(main, refresh(tab, "转让中"), "(转让中)");
	}

	@Test
	public void messagesMarkDeleteAndDetail() {
		MainActivity main = startMain();
		AccountAssetsFragment tab = accountTab(main, AGENT);
		tab.getView().findViewById(R.id.btn_message).performClick();
		MessageActivity messages = follow(main, MessageActivity.class);
		SysMessageAdapter sys = messages.sysAdapter;
		waitFor(() -> sys.getCount() == 3);
		ListView list = messages.sysListView.getRefreshableView();

		messages.findViewById(R.id.btn_message).performClick();
		// Row 0's view is built through the adapter and its box ticked; the mark and delete
		// actions that follow apply to that selection.
		select(sys, list, 0);
		mark(messages, R.id.action_mark_readed);
		waitFor(() -> "已读".equals(sys.getMessage(0).getRead_status()));
		mark(messages, R.id.action_mark_unread);
		waitFor(() -> "未读".equals(sys.getMessage(0).getRead_status()));
		messages.findViewById(R.id.delete).performClick();
		waitFor(() -> sys.getCount() == 2);

		((RadioGroup) messages.findViewById(R.id.radioGroup_product)).getChildAt(1).performClick();
		waitFor(() -> messages.activityAdapter.getCount() == 1);
		messages.findViewById(R.id.radio_product_left).performClick();

		shadowOf(list).performItemClick(0);
		MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
		waitFor(() -> detail.msgDetail != null);
		// The detail rows must include a date and time in the form yyyy-MM-dd HH:mm:ss as a cell
		// of their own.
		assertTrue(texts(detail.detailLayout).matches("(?s).*\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|.*"));
		String first = detail.msgDetail.getId();
		// Going back from the first message only shows a toast; after moving next and waiting for
		// up, going back again must reach index 1 and the first message's id.
		detail.findViewById(R.id.forword_msg).performClick();
		assertEquals("已经是第一条记录了", toast());
		detail.findViewById(R.id.next_msg).performClick();
		waitFor(() -> detail.msgDetail.up);
		detail.findViewById(R.id.forword_msg).performClick();
		waitFor(() -> detail.currentIndex == 1 && first.equals(detail.msgDetail.getId()));
		// Deleting from the detail finishes it; the result handed back must leave one message in
		// the list.
		detail.findViewById(R.id.delete).performClick();
		waitFor(detail::isFinishing);
		handBack(messages, detail);
		waitFor(() -> sys.getCount() == 1);
	}

	private static void select(SysMessageAdapter adapter, ListView list, int position) {
		View row = adapter.getView(position, null, list);
		((CheckBox) row.findViewById(R.id.chk_flag)).setChecked(true);
	}

	private static void mark(MessageActivity messages, int action) {
		// flag opens a dialog of actions, and the given one is clicked.
		messages.findViewById(R.id.flag).performClick();
		ShadowDialog.getLatestDialog().findViewById(action).performClick();
	}
}
