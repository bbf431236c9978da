/*
 * Hosts one result page after a payment-related action. Callers build an Intent with createIntent,
 * passing a result code constant and an optional Bundle made by one of the create*Bundle helpers.
 * loadResultFragment reads both back, picks the matching YeepayResultFragment subclass and adds it
 * to the container. The key constants are shared with the fragments, which read their arguments
 * under the same names.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.privorix.app.BaseActivity;
import com.privorix.app.MainActivity;
import com.privorix.wyxt.R;

public final class YeepayResultActivity extends BaseActivity {

    /**
     * The result codes are plain int keys for the switch in loadResultFragment. Each must be
     * distinct, and a new code needs a case there or it is only logged.
     */
    public static final int investSuccResultCode = 0x101;
    public static final int investFailResultCode = 0x102;

    public static final int rechargeSuccResultCode = 0x301;
    public static final int rechargeFailResultCode = 0x302;
    public static final int rechargeSuccInvestResultCode = 0x303;

    public static final int withdrawSuccResultCode = 0x201;
    public static final int withdrawFailResultCode = 0x202;

    public static final int transferSuccResultCode = 0x401;

    public static final int authQuickInvestSuccResultCode = 0x501;
    public static final int authQuickInvestFailResultCode = 0x502;

    /**
     * These are extra names on the Intent itself, and only createIntent and loadResultFragment use
     * them.
     */
    private static final String resultKey = "result";
    private static final String bundleKey = "bundle";
    /**
     * Argument keys that the fragments in this package read, which is why they are protected
     * rather than private.
     */
    protected static final String lotteryNumKey = "lotteryNum";
    protected static final String lotteryUrlKey = "lotteryUrl";
    protected static final String grantUrlKey = "grantUrl";
    protected static final String cardNoKey = "cardno";
    protected static final String containsAuthKey = "containsAuth";
    protected static final String msgKey = "msg";
    protected static final String processingKey = "processing";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yeepay_result;
    }

    @Override
    protected void initContent() {

    }

    @Override
    public void onClick(View v) {

    }

    public static Intent createIntent(Context context, int resultCode) {
        // Passes a null bundle, which the fragments then see as having no arguments.
        return createIntent(context, resultCode, null);
    }

    public static Intent createIntent(Context context, int resultCode, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, YeepayResultActivity.class);
        intent.putExtra(resultKey, resultCode);
        intent.putExtra(bundleKey, bundle);
        return intent;
    }

    /**
     * Read by both recharge success pages, which encrypt the card number and report it.
     */
    public static Bundle createCardBundle(@NonNull String cardNo) {
        Bundle bundle = new Bundle();
        bundle.putString(cardNoKey, cardNo);
        return bundle;
    }

    /**
     * Switches the recharge success page to its processing texts.
     */
    public static Bundle createProcessingBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(processingKey, true);
        return bundle;
    }

    /**
     * The invest success page shows the lottery dialog only when lotteryNum is above 0 and
     * lotteryUrl is non-empty. Otherwise it opens grantUrl, if that is non-empty.
     */
    public static Bundle createLotteryBundle(int lotteryNum, @NonNull String lotteryUrl, @Nullable String grantUrl, boolean containsAuth) {
        Bundle bundle = new Bundle();
        bundle.putInt(lotteryNumKey, lotteryNum);
        bundle.putString(lotteryUrlKey, lotteryUrl);
        bundle.putString(grantUrlKey, grantUrl);
        bundle.putBoolean(containsAuthKey, containsAuth);
        return bundle;
    }

    /**
     * Read by setHintFromBundle in the failure pages.
     */
    public static Bundle createMsgBundle(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(msgKey, msg);
        return bundle;
    }

    @Override
    protected void loadResultFragment() {
        // Returns -1 when the extra is missing, which matches no case and falls through to the
        // default branch.
        int resultCode = getIntent().getIntExtra(resultKey, -1);
        // May be null, for example after the one-argument createIntent.
        Bundle bundle = getIntent().getBundleExtra(bundleKey);

        Log.d(tag, "result code is " + resultCode + ", bundle=" + bundle);

        YeepayResultFragment fragment = null;
        switch (resultCode) {
            case investSuccResultCode:
                fragment = InvestSuccFragment.newInstance(bundle);
                break;
            case investFailResultCode:
                fragment = InvestFailFragment.newInstance(bundle);
                break;

            case rechargeSuccResultCode:
                fragment = RechargeSuccFragment.newInstance(bundle);
                break;
            case rechargeFailResultCode:
                fragment = RechargeFailFragment.newInstance(bundle);
                break;

            // The withdraw success, transfer success and both auth quick-invest pages are built
            // without arguments, so any bundle is ignored for these codes.
            case withdrawSuccResultCode:
                fragment = WithdrawSuccFragment.newInstance();
                break;
            case withdrawFailResultCode:
                fragment = WithdrawFailFragment.newInstance(bundle);
                break;

            case transferSuccResultCode:
                fragment = TransferSuccFragment.newInstance();
                break;

            case rechargeSuccInvestResultCode:
                fragment = RechargeSuccInvestFragment.newInstance(bundle);
                break;

            case authQuickInvestSuccResultCode:
                fragment = AuthQuickInvestSuccFragment.newInstance();
                break;
            case authQuickInvestFailResultCode:
                fragment = AuthQuickInvestFailFragment.newInstance();
                break;

            default:
                Log.e(tag, "Unknown result code:" + resultCode);
                break;
        }

        // For an unknown code nothing is added, and the container stays empty.
        if (fragment != null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.yeepay_result_fl_container, fragment).commit();
        }
    }

    /**
     * Holds an Activity and, when clicked, opens main tab 2 and finishes that activity, the same
     * steps as goHome.
     */
    protected static final class ReturnHomeListener implements View.OnClickListener {

        private Activity activity;

        public ReturnHomeListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = MainActivity.newIntent(activity, 2);
            activity.startActivity(intent);
            activity.finish();
        }
    };

}
