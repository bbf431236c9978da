/*
 * Starts YeepayResultActivity with a result code and a bundle built by its own factory methods,
 * then checks where each code leads: invest failure, invest success with lottery and sharing,
 * quick-invest authorisation success and failure, and a recharge followed by the pending
 * investment. start builds the activity through setup, so its views already exist. fragment finds
 * a shown dialog by type and fails the test when there is none. Dialogs come from fragment
 * transactions, so the main looper is idled before they are looked up.
 */
package com.privorix.app.ui.yeepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.MainActivity;
import com.privorix.app.JobTestSupport;
import com.privorix.app.StandInSession;
import com.privorix.app.WebViewActivity;
import com.privorix.app.auth.AuthRecord;
import com.privorix.app.auth.AuthRecordStore;
import com.privorix.app.ui.AppCommonDialog;
import com.privorix.app.ui.more.CallServiceDialog;
import com.privorix.app.net.NetUtil;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The payment result pages: invest failure, lottery and share after an invest, quick-invest authorisation, invest after a recharge. */
@RunWith(RobolectricTestRunner.class)
public class YeepayResultActivityTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static Activity start(int resultCode, Bundle bundle) {
        return Robolectric.buildActivity(YeepayResultActivity.class,
                YeepayResultActivity.createIntent(RuntimeEnvironment.getApplication(), resultCode, bundle)).setup().get();
    }

    /**
     * Returns the first fragment of the given type, in the fragment manager's list order.
     */
    private static <T> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : activity.getFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        // An AssertionError turns a missing dialog into a test failure that names its type,
        // instead of a null error later.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void investFailureShowsTheReasonAndRetryGoesToTheInvestTab() {
        // the more tab has shown the hotline (op 163)
        MainActivity main = JobTestSupport.open(MainActivity.class, null);
        main.findViewById(R.id.radio_more).performClick();
        JobTestSupport.idle();
        // A non-empty phone text shows the hotline reply has arrived before the result page is
        // opened.
        JobTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tv_kefuPhone)).getText().length() > 0);
        Activity activity = start(YeepayResultActivity.investFailResultCode,
                YeepayResultActivity.createMsgBundle("可用余额不足"));
        assertEquals("可用余额不足", ((TextView) activity.findViewById(R.id.yeepay_result_tv_hint)).getText().toString());
        activity.findViewById(R.id.invest_fail_btn_retry).performClick();
        // Retry starts MainActivity, which holds the invest tab.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the service button's dialog shows and dials that hotline
        activity.findViewById(R.id.yeeres_btn_call_service_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CallServiceDialog call = fragment(activity, CallServiceDialog.class);
        assertEquals("400-000-0000", ((TextView) call.getDialog().findViewById(R.id.tv_show)).getText().toString());
        call.getDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog starts an intent whose tel: URI is built from the shown number.
        assertEquals("tel:400-000-0000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void investSuccessOffersTheLotteryAndSharesToWechat() {
        Activity activity = start(YeepayResultActivity.investSuccResultCode,
                YeepayResultActivity.createLotteryBundle(1, "/lottery.html", null, false));
        shadowOf(Looper.getMainLooper()).idle();
        AppCommonDialog lottery = fragment(activity, AppCommonDialog.class);
        assertEquals("您获得1次抽奖机会",
                ((TextView) lottery.getDialog().findViewById(R.id.tv_dialogMessage)).getText().toString());
        lottery.getDialog().findViewById(R.id.btn_left).performClick();

        activity.findViewById(R.id.invest_succ_btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(activity, ShareFragment.class).getDialog().findViewById(R.id.invest_succ_tv_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // UMSocialService.getPosts records the share requests; the last one must target WEIXIN.
        List<UMSocialService.Post> posts = UMSocialService.getPosts();
        assertEquals(SHARE_MEDIA.WEIXIN, posts.get(posts.size() - 1).platform);
    }

    @Test
    public void quickInvestAuthorisationIsRememberedForTheAccount() throws Exception {
        StandInSession.registerAndLogin("13911110004");
        AuthRecordStore store = AuthRecordStore.get(RuntimeEnvironment.getApplication());
        // A record for the phone is saved before the page opens, so the check below reads it after
        // the success page has run.
        store.save(new AuthRecord("13911110004"));
        Activity activity = start(YeepayResultActivity.authQuickInvestSuccResultCode, null);
        assertTrue(store.find("13911110004").isAuthorized());
        activity.findViewById(R.id.transfer_succ_btn_confirm).performClick();
        assertTrue(activity.isFinishing());
        Activity failed = start(YeepayResultActivity.authQuickInvestFailResultCode, null);
        // texts gathers the texts under the failure page's decor view; the failure message must be
        // among them.
        assertTrue(JobTestSupport.texts(failed.getWindow().getDecorView()).contains("开通失败"));
    }

    @Test
    public void rechargeForAnInvestmentGoesOnToTheGatewayWhenTheCountdownEnds() throws Exception {
        String userId = StandInSession.registerAndLogin("13911110003");
        // Op 300 lists the user's coupons, and the first coupon's id goes into couponIds so the
        // pending invest carries a coupon.
        String couponId = StandInSession.send("300", "userId", userId).getJSONArray("list").getJSONObject(0).getString("couponId");
        Map<String, String> params = NetUtil.buildParams("203", false);
        params.put("id", userId);
        params.put("b", "1001");
        params.put("investAmount", "0");
        params.put("dealpwd", "");
        params.put("couponIds", couponId);
        // The op 203 invest params are stored on BaseApplication before the page opens, for the
        // recharge-success page to continue with.
        BaseApplication.getInstance().setInvestParams(params);

        Activity activity = start(YeepayResultActivity.rechargeSuccInvestResultCode, new Bundle());
        // Idling the main looper for 3 seconds runs the countdown's delayed steps. Then the page
        // finishes and starts WebViewActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        JobTestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
