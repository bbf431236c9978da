/*
 * Dialog-style screen that announces newly received coupons and routes the user onward. initView
 * reads the coupon list and the optional bid info from the intent, then picks one of three
 * layouts. It shows the exp frame when any coupon has TYPE_TIYANJIN, the single-coupon card when
 * the list has one item, and a count message otherwise. The chosen exp coupon is kept in expCoupon
 * so the button handlers can decide where to go. Only the two buttons close the screen, and each
 * starts another screen and then finishes.
 */
package com.privorix.app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.MainActivity;
import com.quanotix.utils.Log;
import com.privorix.app.ui.invest.ExpBidInfo;
import com.privorix.app.ui.invest.InvestExpProductActivity;
import com.privorix.app.ui.invest.ProductDetailActivity;
import com.privorix.wyxt.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity show the hint of new received coupons.
 */
public class NewCouponHintActivity extends BaseActivity {

    /**
     * The list is carried as parcelled CouponBean objects. expBidInfo may be null, and initView
     * then reads back null.
     */
    public static Intent newIntent(Context context, ArrayList<CouponBean> list, @Nullable ExpBidInfo expBidInfo) {
        Intent intent = new Intent(context, NewCouponHintActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_EXP_BID_INFO, expBidInfo);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_coupon_hint;
    }

    @Override
    protected void initListeners() {

        findView(R.id.new_coupon_btn_confirm).setOnClickListener(this);
        findView(R.id.new_coupon_exp_btn_useNow).setOnClickListener(this);
    }

    /**
     * Keys shared by newIntent and initView.
     */
    private static final String EXTRA_LIST = "list";
    private static final String EXTRA_EXP_BID_INFO = "expBidInfo";

    private TextView countView;
    private TextView typeView;
    private TextView amountView;

    /**
     * The exp money coupon bean, if exists. Used when user use this coupon, we direct user to exp product page.
     */
    private CouponBean expCoupon;
    /**
     * Null when the caller passed none; the use-now button then falls back to the main page.
     */
    private ExpBidInfo expBidInfo;

    @Override
    protected void initView() {
        // Set dialog style first.
        Window dialog = getWindow();
        // Full-width, content-height window, so the activity sits across the screen like a dialog.
        dialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ArrayList<CouponBean> list = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        expBidInfo = getIntent().getParcelableExtra(EXTRA_EXP_BID_INFO);

        countView = (TextView) findView(R.id.new_coupon_tv_count);
        typeView = (TextView) findView(R.id.new_coupon_tv_type);
        amountView = (TextView) findView(R.id.new_coupon_tv_amount);

        // Initialize animation.
        ImageView lightShadowView = (ImageView) findView(R.id.new_coupon_img_light);
        Animation shadowAnim = AnimationUtils.loadAnimation(context, R.anim.new_coupon_lightshadow_rotate);
        lightShadowView.startAnimation(shadowAnim);

        // Together with the empty onBackPressed, this leaves the two buttons as the only way to
        // close the screen.
        setFinishOnTouchOutside(false);

        // Layout choice, traced: for types [1, 3, 3] the first type-3 coupon wins and the exp
        // frame is shown; for [2] the single card is shown; for [1, 2] the multi message shows a
        // count of 2. A null or empty list is only logged, and the layout stays as inflated.
        if (list != null && !list.isEmpty()) {

            // Check if the list has the exp coupon.
            CouponBean expMoneyCoupon = null;
            Iterator<CouponBean> itr = list.iterator();
            while (itr.hasNext()) {
                CouponBean item = itr.next();
                if (item.getType() == CouponBean.TYPE_TIYANJIN) {
                    expMoneyCoupon = item;
                    expCoupon = item;
                    // We have a exp coupon, break the loop directly.
                    break;
                }
            }
            if (expMoneyCoupon != null) {
                showExpCoupon(expMoneyCoupon);
            } else {
                if (list.size() == 1) {
                    CouponBean coupon = list.get(0);
                    showSingleCoupon(coupon);
                } else {
                    showMultiCoupon(list.size());
                }
            }
        } else {
            Log.error(tag, "This list is null or empty!");
        }
    }

    private void showMultiCoupon(int count) {
        // Show multi coupons.
        findView(R.id.new_coupon_frame_normal).setVisibility(View.VISIBLE);
        findView(R.id.new_coupon_frame_exp).setVisibility(View.GONE);

        // INVISIBLE keeps the space of the hidden count and type views, so the amount text keeps
        // its position.
        countView.setVisibility(View.INVISIBLE);
        typeView.setVisibility(View.INVISIBLE);
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // it twice.
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.new_coupon_textsize_multi));
        amountView.setText(getString(R.string.new_coupon_hint_multi_coupon, count));
    }

    private void showSingleCoupon(CouponBean coupon) {

        findView(R.id.new_coupon_frame_normal).setVisibility(View.VISIBLE);
        findView(R.id.new_coupon_frame_exp).setVisibility(View.GONE);

        countView.setVisibility(View.VISIBLE);

        amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.new_coupon_textsize_single));
        // The rounded font is loaded from assets on each call, from an asset path held in a string
        // resource.
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font_arial_rounded_bold));
        amountView.setTypeface(font);

        // The formatter chosen by type turns the coupon into the amount text, and the coupon name
        // goes to the type line.
        CouponHintFormatter formatter = CouponTypeFactory.getFormatter(coupon.getType());
        amountView.setText(formatter.format(coupon));
        typeView.setText(coupon.getName());
    }

    private void showExpCoupon(CouponBean coupon) {
        findView(R.id.new_coupon_frame_exp).setVisibility(View.VISIBLE);
        findView(R.id.new_coupon_frame_normal).setVisibility(View.GONE);

        TextView amountExpCouponView = (TextView) findView(R.id.new_coupon_exp_tv_amount);
        // amount is already a String; String.valueOf turns a null amount into the text "null".
        amountExpCouponView.setText(String.valueOf(coupon.getAmount()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_coupon_btn_confirm:
                Log.info(tag, "mExpCoupon=" + expCoupon);
                // Without an exp coupon, the confirm button opens the full coupon list. With one,
                // its bidId counts as usable only if it is non-null and neither "null" nor "-1"; a
                // bidId of "-1", for example, sends the user to the main page instead of the
                // product page.
                if (expCoupon == null) {
                    // Start coupon page.
                    startActivity(CouponListActivity.newIntent(this));
                } else {
                    String bidId = expCoupon.getBidId();
                    if (bidId != null && !bidId.equals("null") && !bidId.equals("-1")) {
                        startActivity(ProductDetailActivity.createIntent(this, expCoupon.getBidId(), true));
                    } else {
                        Log.warn(tag, "Attempt to use coupon but exp product is invalid!bidId=" + bidId);
                        // ExpBid is not available, fall back to the main page.
                        startActivity(MainActivity.newIntent(this, 1));
                    }
                }
                // finish runs after either branch, so the hint does not stay on the back stack.
                finish();
                break;
            case R.id.new_coupon_exp_btn_useNow:
                // expCoupon may still be null here if the list held no TYPE_TIYANJIN coupon; it is
                // passed along as it is.
                if (expBidInfo == null) {
                    Log.error(tag, "Try to guide exp coupon, but expBidInfo not found!");
                    // If exp bid is not available, fall back to the main page.
                    startActivity(MainActivity.newIntent(this, 1));
                } else {
                    startActivity(InvestExpProductActivity.createExpBidIntent(this, expBidInfo, expCoupon));
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Cannot close with key 'back'.
     */
    @Override
    public void onBackPressed() {

    }
}
