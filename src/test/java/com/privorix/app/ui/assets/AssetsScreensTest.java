/*
 * Tests the assets screens (detail, records, recharge, withdraw, notices, commission, fund records
 * and the invest tab) against a backend server started before each test. Each test logs in through
 * StandInSession, either as the seeded seller or as a new user. It then opens one screen and uses
 * waitFor on one of its views or fields until the reply has been rendered. Gateway payments are
 * made either directly over HTTP in pay or through WebViewActivity with payAtGateway; in both
 * cases PaymentGateway.setPaid(true) is set first. Toasts are read back with toastText, which is
 * why setUp resets the toast singleton.
 */
package com.privorix.app.ui.assets;

import static com.privorix.app.JobTestSupport.open;
import static com.privorix.app.JobTestSupport.toastText;
import static com.privorix.app.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privorix.app.JobTestSupport;
import com.privorix.app.StandInSession;
import com.privorix.app.WebViewActivity;
import com.privorix.app.bean.User;
import com.privorix.standin.BackendServer;
import com.privorix.standin.PaymentGateway;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;
import com.quanotix.view.ToastManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

/** The other-version assets screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AssetsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        JobTestSupport.startBackend();
        // each test is a fresh app start: no toast window or screen of an earlier test is reused
        ReflectionHelpers.setStaticField(ToastManager.class, "instance", null);
        // Detaches any screen that the toast helper still holds from an earlier test.
        ToastUtil.attach(null);
    }

    /** A user registered by SMS code as referred by the seller (op 164 finds the referrer). */
    private static void registerReferred(String phone) throws Exception {
        // Op 164 with the seller's phone as referrerName returns the seller's referrerId, and
        // passing it on to op 165 records the new user as referred by the seller.
        JSONObject check = StandInSession.send("164", "name", phone, "referrerName", "13800000000");
        StandInSession.send("4", "cellPhone", phone, "smsType", "0");
        StandInSession.send("165", "name", phone, "mobileCode", BackendServer.smsOutbox.get(phone),
                "referrerId", check.getString("referrerId"));
    }

    /** Starts a gateway request (bind card, recharge) and pays it on the gateway's page. */
    private static void pay(String opt, String... keysAndValues) throws Exception {
        JSONObject order = StandInSession.send(opt, keysAndValues);
        // The gateway only pays while this is true, so it is switched off again right after the
        // page is called.
        PaymentGateway.setPaid(true);
        // Calls the returned gateway URL with req and sign the same way the app's page would; req
        // is URL-encoded because it is JSON text.
        HttpURLConnection page = (HttpURLConnection) new URL(order.getString("url") + "?req="
                + URLEncoder.encode(order.getString("req"), "UTF-8") + "&sign=" + order.getString("sign")).openConnection();
        // Redirects are not followed so that the 302 itself can be asserted.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        PaymentGateway.setPaid(false);
    }

    @Test
    public void holdingOnTransferShowsItsDetailAndTheTransferIsCancelled() throws Exception {
        User user = StandInSession.loginSeller();
        // The seller's first record is the holding on transfer, and its three ids open the detail
        // screen.
        JSONObject record = StandInSession.send("216", "userId", user.getId()).getJSONArray("investRecords").getJSONObject(0);

        AssetsDetailActivity activity = open(AssetsDetailActivity.class, AssetsDetailActivity.newIntent(app,
                record.getString("id"), record.getString("bid_id"), record.getString("transfer_id")));
        TextView investHeader = activity.findViewById(R.id.assets_detail_tv_investheader);
        // The header is only filled once the detail reply has been rendered.
        waitFor(() -> investHeader.getText().length() > 0);
        assertEquals("投资信息", investHeader.getText().toString());
        assertEquals(record.getString("title"), ((TextView) activity.findViewById(R.id.assets_detail_tv_invest_title)).getText().toString());
        Button action = activity.findViewById(R.id.assets_detail_btn);
        assertEquals(activity.getString(R.string.assets_detail_cancel_transfer), action.getText().toString());

        action.performClick();
        // Cancelling the transfer finishes the screen with result code 1 and a toast, and the
        // record's status then changes on the server.
        waitFor(activity::isFinishing);
        assertEquals("撤销成功", toastText());
        assertEquals(1, shadowOf(activity).getResultCode());
        JSONObject after = StandInSession.send("216", "userId", user.getId()).getJSONArray("investRecords").getJSONObject(0);
        assertEquals("生息中", after.getString("status"));
    }

    @Test
    public void investmentRecordsAreListed() throws Exception {
        StandInSession.loginSeller();
        InvestRecordActivity activity = open(InvestRecordActivity.class, InvestRecordActivity.newIntent(app));
        // recordAdapter stays null until the reply arrives, and both of the seller's holdings must
        // be in it.
        waitFor(() -> activity.recordAdapter != null && activity.recordAdapter.getCount() == 2);
        // A null convertView makes the adapter build a fresh row.
        View row = activity.recordAdapter.getView(0, null, activity.recordListView);
        assertEquals("转让中", ((TextView) row.findViewById(R.id.item_invest_record_tv_status)).getText().toString());
    }

    @Test
    public void rechargeNeedsAnAmountAndACardNumberAndIsPaidAtTheGateway() throws Exception {
        StandInSession.loginSeller();
        RechargeActivity activity = open(RechargeActivity.class, RechargeActivity.newIntent(app));
        View cardNo = activity.findViewById(R.id.recharge_ll_cardno);
        // The card number field only becomes visible once this screen's reply is in.
        waitFor(() -> cardNo.getVisibility() == View.VISIBLE);
        assertEquals(3, activity.bankListView.getAdapter().getCount());

        activity.findViewById(R.id.btn_recharge).performClick();
        // An empty amount is reported first and a missing card number second, each with its own
        // toast.
        assertEquals("请输入充值金额", toastText());
        ((EditText) activity.findViewById(R.id.edt_recharge)).setText("100");
        activity.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请输入银行卡号", toastText());

        ((EditText) activity.findViewById(R.id.recharge_edt_cardno)).setText("6216610100012345678");
        activity.findViewById(R.id.btn_recharge).performClick();
        // Valid input opens the gateway page and finishes the recharge screen.
        WebViewActivity web = JobTestSupport.follow(activity, WebViewActivity.class);
        assertTrue(activity.isFinishing());
        PaymentGateway.setPaid(true);
        JobTestSupport.payAtGateway(web);
        // The success dialog's visible texts are collected from its decor view.
        assertTrue(JobTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("充值成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.windowDialog_btn_confirm).performClick();
        assertTrue(web.isFinishing());
        // the withdraw screen's limit is the balance: 20,000 and the 100 recharged
        WithdrawActivity withdraw = open(WithdrawActivity.class, WithdrawActivity.newIntent(app, 2));
        TextView bankName = withdraw.findViewById(R.id.withdraw_tv_bank_name);
        waitFor(() -> "中国银行".equals(bankName.getText().toString()));
        ((EditText) withdraw.findViewById(R.id.withdraw_edt_amount)).setText("30000");
        withdraw.findViewById(R.id.withdraw_btn_confirm).performClick();
        // The limit is the seller's 20,000 balance plus the 100 just recharged, formatted as
        // 20,100.00 in the over-max hint.
        assertEquals(withdraw.getString(R.string.withdraw_hint_amount_overmax, "20,100.00"), toastText());
    }

    @Test
    public void withdrawShowsTheBoundCardChecksTheAmountAndGoesToTheGateway() throws Exception {
        User user = StandInSession.loginSeller();
        // A card is bound through the gateway first so that the withdraw screen has a card to
        // show.
        pay("204", "userId", user.getId());

        WithdrawActivity activity = open(WithdrawActivity.class, WithdrawActivity.newIntent(app, 2));
        TextView bankName = activity.findViewById(R.id.withdraw_tv_bank_name);
        waitFor(() -> "中国工商银行".equals(bankName.getText().toString()));
        assertEquals(R.drawable.bank_icon_icbc, shadowOf(activity.findViewById(R.id.withdraw_img_bankicon).getBackground()).getCreatedFromResId());
        EditText amount = activity.findViewById(R.id.withdraw_edt_amount);
        assertTrue(amount.isEnabled());
        View confirm = activity.findViewById(R.id.withdraw_btn_confirm);

        // The checks run in order: three decimal places are refused, then 30000 is over the
        // 20,000.00 limit, and finally 100 passes and opens the gateway page.
        amount.setText("10.123");
        confirm.performClick();
        assertEquals(activity.getString(R.string.withdraw_hint_decimal_digits_toomore), toastText());
        amount.setText("30000");
        confirm.performClick();
        assertEquals(activity.getString(R.string.withdraw_hint_amount_overmax, "20,000.00"), toastText());
        amount.setText("100");
        confirm.performClick();
        JobTestSupport.nextStarted(activity, WebViewActivity.class);
    }

    @Test
    public void systemNoticesAreShown() throws Exception {
        // A newly registered user has exactly one notice.
        StandInSession.registerAndLogin("13900000001");
        SystemNoticeActivity activity = open(SystemNoticeActivity.class, SystemNoticeActivity.newIntent(app));
        FancyCoverFlow coverFlow = activity.findViewById(R.id.system_notice_fancyCoverFlow);
        waitFor(() -> coverFlow.getAdapter() != null);
        assertEquals(1, coverFlow.getAdapter().getCount());
        View item = coverFlow.getAdapter().getView(0, null, coverFlow);
        assertEquals("欢迎注册", ((TextView) item.findViewById(R.id.item_system_notice_tv_title)).getText().toString());
        assertEquals("欢迎您注册成为我们的会员，开户后即可投资。", ((TextView) item.findViewById(R.id.item_system_notice_tv_content)).getText().toString());
    }

    @Test
    public void commissionDetailShowsTotalsAndReferredCustomers() throws Exception {
        // The referred user is registered before the seller logs in, so the seller has one
        // customer and a total commission of 0.00.
        registerReferred("13900000002");
        StandInSession.loginSeller();
        CommisionDetailActivity activity = open(CommisionDetailActivity.class, CommisionDetailActivity.newIntent(app));
        TextView total = activity.findViewById(R.id.commision_tv_total);
        waitFor(() -> total.getText().length() > 0);
        assertEquals("0.00", total.getText().toString());

        CustomerListFragment customers = (CustomerListFragment) activity.fragments.get(1);
        activity.viewPager.setCurrentItem(1);
        // The customer list is filled once the pager moves to the second page.
        waitFor(() -> customers.pageBean != null && customers.pageBean.list.size() == 1);
        // The customer's phone is shown with its middle four digits masked.
        assertEquals("139****0002", customers.pageBean.list.get(0).name);
        assertTrue(((RadioButton) activity.viewsGroup.getChildAt(1)).isChecked());
    }

    @Test
    public void commissionCardShowsTheAgentsCustomers() throws Exception {
        registerReferred("13900000003");
        StandInSession.loginSeller();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommisionFragment card = CommisionFragment.newInstance(null);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, card).commit();
        // executePendingTransactions runs the commit at once, so the fragment's view exists before
        // it is looked up.
        host.getFragmentManager().executePendingTransactions();

        TextView clients = card.getView().findViewById(R.id.assets_commision_tv_clients);
        // The client count reaches one once the reply for the referred user has been rendered.
        waitFor(() -> "1人".equals(clients.getText().toString()));
        assertEquals(host.getString(R.string.assets_commision_clients),
                ((TextView) card.getView().findViewById(R.id.assest_commision_tv_field_clients)).getText().toString());
    }

    @Test
    public void fundRecordsListThePaidRecharge() throws Exception {
        User user = StandInSession.loginSeller();
        // A recharge of 500 paid at the gateway becomes the seller's only fund record.
        pay("208", "userId", user.getId(), "money", "500");

        FundRecordActivity activity = open(FundRecordActivity.class,
                FundRecordActivity.newIntent(Robolectric.buildActivity(Activity.class).get()));
        MoneyRecordFragment fragment = (MoneyRecordFragment) activity.getFragmentManager().findFragmentById(R.id.fund_record_fl_container);
        waitFor(() -> fragment.records != null && fragment.records.list.size() == 1);
        ListView list = fragment.pullToRefresh.getRefreshableView();
        // List positions include header views, so the first record is at the header count.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("充值", ((TextView) row.findViewById(R.id.assets_moneyrec_tv_type)).getText().toString());
    }

    @Test
    public void investRecordTabListsTheHoldingsAndOpensOne() throws Exception {
        StandInSession.loginSeller();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvestRecordFragment tab = InvestRecordFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        host.getFragmentManager().executePendingTransactions();
        // the assets tab hosting it sends the tab's request and hands the reply on
        com.privorix.app.net.ApiClient.sendRequest(tab.buildParams(true, false), tab::showSummary);
        // Both holdings are listed once showSummary has rendered the reply.
        waitFor(() -> tab.pageBean.list.size() == 2);

        ListView list = tab.listView.getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("转让中", ((TextView) row.findViewById(R.id.assets_investrec_tv_status)).getText().toString());
        // Clicking a row opens the holding's detail screen.
        row.performClick();
        JobTestSupport.nextStarted(host, AssetsDetailActivity.class);
    }
}
