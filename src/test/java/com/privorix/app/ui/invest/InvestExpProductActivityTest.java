/*
 * Tests the experience product screen for a newly registered user, reached in one of two ways.
 * Opened from product sales info, it loads the user's experience coupon, links to its agreement,
 * and a checked buy goes on to the gateway page. Opened from a coupon hint with a bid and coupon
 * already given, it places a guide over the buy button, which back removes without closing the
 * screen.
 */
package com.privorix.app.ui.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privorix.app.ProtocolActivity;
import com.privorix.app.JobTestSupport;
import com.privorix.app.StandInSession;
import com.privorix.app.WebViewActivity;
import com.privorix.app.ui.coupon.CouponBean;
import com.privorix.app.ui.product.ProductSalesInfo;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mym.guide.GuideView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The experience product page: the user's experience coupon (op 300), its agreement (op 173), buying it (op 203) and the newbie guide. */
@RunWith(RobolectricTestRunner.class)
public class InvestExpProductActivityTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.startBackend();
        // Each test registers a new user, so the coupon request returns the newcomer's experience
        // coupon.
        StandInSession.registerAndLogin("13911110002");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsTheExperienceCouponAndItsAgreement() throws Exception {
        ProductSalesInfo product = new ProductSalesInfo();
        product.setBidId("1001");
        product.setTitle("新手专享标");
        product.setPeriod(1);
        // Only the id, title, period and open amount of the product are set; the screen fills in
        // the rest from its requests.
        product.setCanInvestAmount(50000);
        InvestExpProductActivity activity = Robolectric.buildActivity(InvestExpProductActivity.class,
                InvestExpProductActivity.createProductIntent(RuntimeEnvironment.getApplication(), product)).setup().get();
        // The coupon field is set after the coupon request returns, so the test polls for it.
        JobTestSupport.waitFor(() -> activity.coupon != null);
        assertEquals("新手专享标", ((TextView) activity.findViewById(R.id.invest_exp_product_tv_name)).getText().toString());
        // The effect text includes the coupon's 5000.
        assertTrue(((TextView) activity.findViewById(R.id.invest_exp_product_tv_effect)).getText().toString().contains("5000"));

        activity.findViewById(R.id.invest_exp_product_tv_protocal).performClick();
        // getNextStartedActivity hands back and removes the intent the protocol link started.
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());

        // buying (op 203) goes on to the payment gateway page
        ((CheckBox) activity.findViewById(R.id.invest_exp_product_ckb_iagree)).setChecked(true);
        activity.findViewById(R.id.invest_exp_product_btn_buy).performClick();
        JobTestSupport.nextStarted(activity, WebViewActivity.class);
    }

    @Test
    public void newcomerFromTheCouponHintSeesTheGuideOverTheBuyButton() {
        ExpBidInfo bid = new ExpBidInfo();
        bid.setBidId("1001");
        bid.setTitle("新手专享标");
        bid.setCanInvestAmount("50000");
        CouponBean coupon = new CouponBean();
        coupon.setCouponId("1");
        coupon.setType(CouponBean.TYPE_TIYANJIN);
        coupon.setAmount("5000");
        InvestExpProductActivity activity = Robolectric.buildActivity(InvestExpProductActivity.class,
                InvestExpProductActivity.createExpBidIntent(RuntimeEnvironment.getApplication(), bid, coupon)).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The guide is the last child of the decor view, so it is drawn over the screen's content.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof GuideView);
        assertTrue(((TextView) activity.findViewById(R.id.invest_exp_product_tv_effect)).getText().toString().contains("5000"));
        // back closes the guide only
        activity.onBackPressed();
        // After back the guide is gone from the top of the decor view, and the activity is still
        // open.
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof GuideView);
        assertFalse(activity.isFinishing());
    }
}
