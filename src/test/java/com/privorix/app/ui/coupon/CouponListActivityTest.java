/*
 * Runs the coupon screens against a backend that JobTestSupport starts for each test, with a newly
 * registered user each time. One test spends the user's first coupon through request 203, calls
 * the gateway URL built from the order's url, req and sign, and then expects the expired list to
 * show that coupon with an all-loaded footer. Another builds a coupon and a bid by hand and checks
 * that each button of the new-coupon hint starts the expected screen. The last opens the coupon
 * list and checks its single experience coupon and the link to the expired coupons.
 */
package com.privorix.app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.JobTestSupport;
import com.privorix.app.StandInSession;
import com.privorix.app.ui.invest.ExpBidInfo;
import com.privorix.app.ui.invest.InvestExpProductActivity;
import com.privorix.app.ui.invest.ProductDetailActivity;
import com.privorix.standin.BackendServer;
import com.privorix.standin.PaymentGateway;
import com.privorix.wyxt.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/** The coupon list (op 300) shows a new user's experience coupon, its hint leads to the experience product, and once used it is listed with the expired ones. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {
    /**
     * Id returned by registerAndLogin; it is the user in the 203 order and the 300 coupon request.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        JobTestSupport.startBackend();
        // Each test registers its own phone number after the backend starts, and tearDown stops
        // the server, so coupons from one test don't carry over into the next.
        userId = StandInSession.registerAndLogin("13911110001");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsTheCouponUsedOnTheExperienceProductAsExpired() throws Exception {
        // the user invests the experience coupon and pays on the gateway page
        PaymentGateway.setPaid(true);
        // The order is for bid 1001 with amount 0 and the id of the user's first coupon; its reply
        // carries the gateway url and the req and sign values the page request needs.
        JSONObject order = StandInSession.send("203", "id", userId, "b", "1001", "investAmount", "0",
                "dealpwd", "", "couponIds", couponId());
        // req goes into a query string, so it is URL-encoded; sign is appended as it came.
        HttpURLConnection page = (HttpURLConnection) new URL(order.getString("url") + "?req="
                + URLEncoder.encode(order.getString("req"), "UTF-8") + "&sign=" + order.getString("sign")).openConnection();
        // Redirects are not followed, so the gateway's own 302 reply can be asserted; following it
        // would report the target page's code instead.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());

        ExpiredCouponListActivity activity = Robolectric.buildActivity(ExpiredCouponListActivity.class,
                ExpiredCouponListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The adapter is set only after the list request returns, so the test polls until it
        // exists.
        JobTestSupport.waitFor(() -> activity.adapter != null);
        assertEquals(1, activity.adapter.getCount());
        TextView name = activity.adapter.getView(0, null, activity.listView).findViewById(R.id.coupon_tv_typename);
        assertEquals("体验金", name.getText().toString());
        // the footer under the one row says all is loaded, not that the list is empty
        View footer = activity.listView.getAdapter().getView(1, null, activity.listView);
        // The expected value is the load-more library's no-more string followed by one "|", so the
        // footer must show that text and nothing else.
        assertEquals(activity.getString(in.srain.cube.R.string.cube_views_load_more_loaded_no_more) + "|", JobTestSupport.texts(footer));
    }

    private String couponId() throws Exception {
        // Takes the first entry of the 300 list, so the user must already hold a coupon; an empty
        // list makes getJSONObject(0) throw.
        return StandInSession.send("300", "userId", userId).getJSONArray("list").getJSONObject(0).getString("couponId");
    }

    @Test
    public void newExperienceCouponHintLeadsToTheExperienceProduct() {
        CouponBean coupon = new CouponBean();
        // An experience coupon for 5000 with no bid id yet, for the first hint screen.
        coupon.setType(CouponBean.TYPE_TIYANJIN);
        coupon.setAmount("5000");
        ArrayList<CouponBean> coupons = new ArrayList<CouponBean>();
        coupons.add(coupon);
        ExpBidInfo bid = new ExpBidInfo();
        bid.setBidId("1001");
        NewCouponHintActivity activity = Robolectric.buildActivity(NewCouponHintActivity.class,
                NewCouponHintActivity.newIntent(RuntimeEnvironment.getApplication(), coupons, bid)).setup().get();
        assertEquals("5000", ((TextView) activity.findViewById(R.id.new_coupon_exp_tv_amount)).getText().toString());
        activity.findViewById(R.id.new_coupon_exp_btn_useNow).performClick();
        // The use-now button must start InvestExpProductActivity.
        JobTestSupport.nextStarted(activity, InvestExpProductActivity.class);
        // 知道了 shows with the experience hint too and opens the coupon's product
        coupon.setBidId("1001");
        NewCouponHintActivity again = Robolectric.buildActivity(NewCouponHintActivity.class,
                NewCouponHintActivity.newIntent(RuntimeEnvironment.getApplication(), coupons, bid)).setup().get();
        View confirm = again.findViewById(R.id.new_coupon_btn_confirm);
        assertTrue(confirm.isShown());
        confirm.performClick();
        JobTestSupport.nextStarted(again, ProductDetailActivity.class);
    }

    @Test
    public void showsTheUsersCoupons() throws Exception {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class,
                CouponListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        final ListView listView = activity.findViewById(R.id.coupon_list_lv);
        JobTestSupport.waitFor(() -> activity.adapter != null);
        // A newly registered user holds exactly one coupon, the experience one.
        assertEquals(1, activity.adapter.getCount());
        TextView name = activity.adapter.getView(0, null, listView).findViewById(R.id.coupon_tv_typename);
        assertEquals("体验金", name.getText().toString());

        activity.findViewById(R.id.coupon_tv_viewexpired).performClick();
        // The class name of the next started intent shows which screen the expired-coupons link
        // opens.
        assertEquals(ExpiredCouponListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
