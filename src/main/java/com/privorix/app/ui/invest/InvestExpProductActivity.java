/*
 * Shows an experience investment offer and places the order with a coupon. It starts either from a
 * ProductSalesInfo or from an ExpBidInfo plus a CouponBean. initViews reads whichever extras are
 * present and fills the labels. The product path loads the expected income from the server, while
 * the bid path shows the coupon's effect directly. onResume refreshes the balance and, on the bid
 * path, shows a guide overlay pointing at the buy button; onPause and back dismiss it. Buying and
 * opening the protocol both need a coupon and send its id or amount in their requests.
 */
package com.privorix.app.ui.invest;

import com.privorix.app.net.NetUtil;
import com.privorix.app.manage.ActivityNavigator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.ProtocolActivity;
import com.quanotix.utils.Log;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.RequestSigner;
import com.privorix.app.net.listener.DialogCallback;
import com.privorix.app.ui.coupon.CouponBean;
import com.privorix.app.ui.product.ProductSalesInfo;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mym.guide.GuideConfig;
import org.mym.guide.GuideView;
import org.mym.guide.background.DrawableBackground;
import org.mym.guide.decoration.image.DrawableImage;
import org.mym.guide.decoration.image.ImageDecoration;
import org.mym.guide.decoration.image.ImageItem;
import org.mym.guide.decoration.image.ImagePosition;
import org.mym.guide.target.TargetPadding;
import org.mym.guide.target.ViewTarget;
import com.quanotix.utils.AppPreferences;

public class InvestExpProductActivity extends BaseActivity {

    /**
     * Extra keys shared by the two intent factories and initViews, so all three must use the same
     * strings.
     */
    private static final String EXTRA_PRODUCT = "product";
    private static final String EXTRA_COUPON = "coupon";
    private static final String EXTRA_EXP_BID_INFO = "expBidInfo";

    private ProductSalesInfo product;
    private ExpBidInfo expBidInfo;

    /**
     * bindListeners dereferences this, so it must already be assigned in initViews when listeners
     * are bound.
     */
    Button buyButton;
    private TextView expectedIncomeText;
    private TextView effectText;

    TextView accountBalanceText;
    CouponBean coupon;

    DecimalFormat moneyFormat;
    /**
     * Set only on the ExpBidInfo path; on the product path it stays null and is sent as such in
     * the investUUid parameter.
     */
    String investUuid;

    /**
     * Null until the first showGuide; onResume, onPause and onBackPressed check it before use.
     */
    private GuideView guide;

    /**
     * Adds no coupon extra, so coupon is null on this path and onBuyClick and openProtocol do
     * nothing.
     */
    public static Intent createProductIntent(Context context, ProductSalesInfo product) {
        Intent intent = new Intent(context, InvestExpProductActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        return intent;
    }

    /**
     * The coupon is required here because initViews calls updateCouponEffect, which parses its
     * amount.
     */
    public static Intent createExpBidIntent(Context context, ExpBidInfo expBidInfo, CouponBean couponBean) {
        Intent intent = new Intent(context, InvestExpProductActivity.class);
        intent.putExtra(EXTRA_EXP_BID_INFO, expBidInfo);
        intent.putExtra(EXTRA_COUPON, couponBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_exp_product;
    }

    @Override
    protected void bindListeners() {
        // Buy and protocol taps are routed through onClick by view id.
        buyButton.setOnClickListener(this);
        findView(R.id.invest_exp_product_tv_protocal).setOnClickListener(this);
        ((CheckBox) findView(R.id.invest_exp_product_ckb_iagree)).setOnCheckedChangeListener(new AgreeCheckedListener(this));
    }

    @Override
    protected void initViews() {
        //填充投资信息
        Intent mIntent = getIntent();
        // Any of these extras may be absent, which leaves the field null.
        product = mIntent.getParcelableExtra(EXTRA_PRODUCT);
        coupon = mIntent.getParcelableExtra(EXTRA_COUPON);
        expBidInfo = mIntent.getParcelableExtra(EXTRA_EXP_BID_INFO);
        buyButton = (Button) findView(R.id.invest_exp_product_btn_buy);
        TextView tvName = (TextView) findView(R.id.invest_exp_product_tv_name);
        TextView tvPeriod = (TextView) findView(R.id.invest_exp_product_tv_period);
        TextView tvAvaiAmount = (TextView) findView(R.id.invest_exp_product_tv_avaiamount);
        ImageView bidMarkImageView = (ImageView) findView(R.id.invest_exp_product_img_type);
        effectText = (TextView) findView(R.id.invest_exp_product_tv_effect);
        expectedIncomeText = (TextView) findView(R.id.invest_exp_product_tv_expected_income);
        accountBalanceText = (TextView) findView(R.id.invest_exp_product_tv_account_balance);
        moneyFormat = new DecimalFormat(getString(R.string.str_money_formatter_with_delimeter));

        // The balance label is filled only for a logged-in user; refreshAccountBalance updates it
        // again on each resume.
        if (UserSession.getInstance().isLoggedIn()) {
            accountBalanceText.setText(getString(R.string.buy_product_money_formatter, moneyFormat.format(UserSession.getInstance().getBalance())));
        }

        // When both product and expBidInfo are present, the product wins and the bid data is
        // ignored.
        if (product != null) {
            tvName.setText(product.getTitle());
            ViewUtil.setProductBadge(bidMarkImageView, product.getBidMark(), true);
            tvPeriod.setText(getString(R.string.buy_product_period_formatter, product.getPeriod()));
            // The product amount is formatted with moneyFormat, while the bid path shows its
            // amount string unchanged.
            tvAvaiAmount.setText(getString(R.string.buy_product_money_formatter, moneyFormat.format(product.getCanInvestAmount())));
            loadExpectedIncome();
        } else if (expBidInfo != null) {
            tvName.setText(expBidInfo.getTitle());
            ViewUtil.setProductBadge(bidMarkImageView, expBidInfo.getBidMark(), true);
            tvPeriod.setText(getString(R.string.buy_product_period_formatter, expBidInfo.getPeriod()));
            tvAvaiAmount.setText(expBidInfo.getCanInvestAmount());
            investUuid = expBidInfo.getInvestUUid();
            // Needs a non-null coupon whose amount is a whole-number string: "50" puts 50 into
            // both the effect and the income text, and Integer.parseInt throws on anything else.
            updateCouponEffect();
        }
    }

    /**
     * Builds an arrow image and a tips image, each placed by a position index and an offset from
     * dimension resources. The overlay is not cancelable, targets the buy button and reports
     * completion to GuideCompleteListener.
     */
    private void showGuide() {
        List<ImageItem> bubbles = new ArrayList<>();
        bubbles.add(new ImageItem(new DrawableImage(R.drawable.guide_invest_exp_arrow),
                ImagePosition.of(1, getResources().getDimensionPixelOffset(R.dimen.invest_exp_guide_arrow_marginBottom))));
        bubbles.add(new ImageItem(new DrawableImage(R.drawable.guide_invest_exp_tips),
                ImagePosition.of(3, getResources().getDimensionPixelOffset(R.dimen.invest_exp_guide_tips_marginTop))));

        guide = GuideView.show(this, new GuideConfig.Builder()
                .setMaskColor(getResources().getColor(R.color.newbie_guide_maskColor))
                .setBackground(new DrawableBackground(R.drawable.guide_invest_exp_blur))
                .setTargetPadding(new TargetPadding(
                        getResources().getDimensionPixelOffset(R.dimen.invest_exp_guide_target_paddingHorizontal),
                        getResources().getDimensionPixelOffset(R.dimen.invest_exp_guide_target_paddingVertical)))
                .setCancelable(false)
                .setTarget(new ViewTarget(buyButton))
                .setDecoration(new ImageDecoration(bubbles))
                .setListener(new GuideCompleteListener(this))
                .build());
    }

    final void updateCouponEffect() {
        int mEffect = Integer.parseInt(coupon.getAmount());
        effectText.setText(getString(R.string.invest_exp_product_coupon_effect, mEffect));
        expectedIncomeText.setText(getString(R.string.invest_exp_product_income, mEffect));
    }

    /**
     * 获取预期收益
     */
    private void loadExpectedIncome() {
        // The same dialog goes to both the success and the error callback objects.
        Dialog dialog = ActivityNavigator.createLoadingDialog(this, R.string.dialog_loading);
        dialog.show();

        // Request "300" carries only the user id, so the income does not depend on this product's
        // fields.
        Map<String, String> map = ApiClient.createParams("300");
        map.put("userId", UserSession.getInstance().getUserId());
        ApiClient.sendRequest(map,
                new ExpectedIncomeCallback(this, dialog),
                new DialogCallback(dialog));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAccountBalance();
        // Shows the guide only on the bid path, and only when no guide is visible, so repeated
        // resumes don't stack overlays. After onPause hid it, isShown is false and a new guide is
        // built.
        if (expBidInfo != null && (guide == null || !guide.isShown())) {
            showGuide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guide != null && guide.isShown()) {
            guide.hide();
        }
    }

    private void refreshAccountBalance() {
        if (UserSession.getInstance().isLoggedIn()) {
            // Skipped for guests, so the balance label keeps its layout text.
            NetUtil.refreshBalance(new AccountBalanceCallback(this));
        }
    }

    private Map<String, String> buildInvestParams() {
        Map<String, String> params = ApiClient.createParams("203");
        // This request uses the key "id" for the user, while request "300" uses "userId" and
        // request "173" uses "userid".
        params.put("id", UserSession.getInstance().getUserId());
        String productId = null;
        if (product != null) {
            productId = product.getBidId();
        } else if (expBidInfo != null) {
            productId = expBidInfo.getBidId();
        }
        // Null when neither product nor expBidInfo was supplied.
        params.put("b", productId);
        // The amount is always sent as "0" and dealpwd as empty. The coupon id is the value that
        // identifies the experience funds.
        params.put("investAmount", String.valueOf(0));
        params.put("dealpwd", "");
        params.put("investUUid", investUuid);
        // coupon is dereferenced without a check, so callers must guarantee it is non-null, as
        // onBuyClick does.
        Log.debug(tag, "Using coupons:" + coupon.getCouponId());
        params.put("couponIds", coupon.getCouponId());
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invest_exp_product_btn_buy:
                onBuyClick();
                break;
            case R.id.invest_exp_product_tv_protocal:
                openProtocol();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a coupon. Otherwise it sets the isGuiding preference to true, then
     * signs the params and executes the request.
     */
    final void onBuyClick() {
        if (coupon != null) {
            AppPreferences.putBoolean("isGuiding", true);
            ApiClient.execute(this,
                    RequestSigner.sign(buildInvestParams()), true);
        }
    }

    /**
     * Only with a coupon. It logs a tracking event and opens the protocol page with request "173",
     * the same product-id choice as buying, and the coupon amount as investAmount.
     */
    private void openProtocol() {
        if (coupon != null) {
            ActivityTracker.onEvent(context, "clickProductProtocol");

            Map<String, String> params = ApiClient.createParams("173");
            String productId = null;
            if (product != null) {
                productId = product.getBidId();
            } else if (expBidInfo != null) {
                productId = expBidInfo.getBidId();
            }
            params.put("b", productId);
            params.put("userid", UserSession.getInstance().getUserId());
            params.put("investAmount", coupon.getAmount());
            Intent i = ProtocolActivity.createIntent(context, params);
            startActivity(i);
        }
    }

    /**
     * The first back press only dismisses a visible guide; the next one leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (guide != null && guide.isShown()) {
            guide.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
