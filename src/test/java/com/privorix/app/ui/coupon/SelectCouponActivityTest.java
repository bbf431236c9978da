/*
 * Tests the reasons CouponValidator gives for rejecting a coupon, and how SelectCouponActivity
 * orders coupons and returns the chosen one. The helper builds a full-reduction coupon worth 50
 * with a given minimum amount and period. The validator test walks through each rejection in turn
 * on one coupon. The activity test passes two coupons for amount 2000 and period 3, then clicks a
 * row and presses back to read the chosen coupon from the result intent.
 */
package com.privorix.app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.wyxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Choosing a coupon for an investment: which coupons fit the amount and period, and the one picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectCouponActivityTest {

    /**
     * Builds a coupon that differs only in id, name, minimum amount and required period; the type,
     * value and deadline are the same for every coupon.
     */
    private static CouponBean coupon(String id, String name, double minAmount, int bidPeriod) {
        CouponBean c = new CouponBean();
        c.setCouponId(id);
        c.setName(name);
        c.setType(CouponBean.TYPE_MANJIAN);
        c.setAmount("50");
        c.setMinAmount(minAmount);
        c.setBidPeriod(bidPeriod);
        c.setDeadline("2027-01-31");
        return c;
    }

    @Test
    public void couponIsValidOnlyForAnAmountAndPeriodItCovers() {
        CouponBean c = coupon("1", "满减券", 1000, 3);
        // Null means usable; 1000 passes a minimum of 1000, so the minimum is inclusive.
        assertNull(CouponValidator.getInvalidReason(c, 1000, 3));
        assertEquals("投资满1000元可用", CouponValidator.getInvalidReason(c, 999, 3));
        // A period of 1 is below the coupon's period of 3.
        assertEquals("投资期限不足", CouponValidator.getInvalidReason(c, 1000, 1));
        // The upper limit is checked only once it is set; 5001 is above 5000.
        c.setMaxAmount(5000);
        assertEquals("投资不超过5000元可用", CouponValidator.getInvalidReason(c, 5001, 3));
        c.setHasUsed(true);
        // Even at a valid amount and period, a used coupon gives the used reason.
        assertEquals("已使用", CouponValidator.getInvalidReason(c, 1000, 3));
    }

    @Test
    public void userPicksTheCouponValidForTheAmount() {
        ArrayList<CouponBean> list = new ArrayList<CouponBean>();
        list.add(coupon("1", "大额满减券", 5000, 0));
        list.add(coupon("2", "新手满减券", 1000, 0));
        // For amount 2000, coupon 2 (minimum 1000) is usable and coupon 1 (minimum 5000) is not;
        // both have period 0, so the period passes.
        Intent intent = SelectCouponActivity.newIntent(RuntimeEnvironment.getApplication(), list, 2000, 3, null);
        SelectCouponActivity activity = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();

        ListView listView = activity.findViewById(R.id.select_coupon_lv);
        ListAdapter adapter = listView.getAdapter();
        View first = adapter.getView(0, null, listView);
        View second = adapter.getView(1, null, listView);
        // the usable coupon comes first; the other shows why it cannot be used
        assertEquals("新手满减券", ((TextView) first.findViewById(R.id.coupon_tv_typename)).getText().toString());
        // The unusable row shows its reason in the view that otherwise holds the deadline.
        assertEquals("投资满5000元可用", ((TextView) second.findViewById(R.id.coupon_tv_deadline)).getText().toString());

        first.performClick();
        // Back, after a row is picked, ends the screen with RESULT_OK and the picked coupon under
        // EXTRA_COUPONS.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CouponBean chosen = shadowOf(activity).getResultIntent().getParcelableExtra(SelectCouponActivity.EXTRA_COUPONS);
        assertEquals("2", chosen.getCouponId());
    }
}
