/*
 * Shows a recharge success that continues into a pending investment. It reports the recharged card
 * the same way the plain recharge page does, then starts a countdown that leads into the
 * investment unless the user taps Continue first. startInvest reads the saved investment
 * parameters from the application object. Based on the command type in those parameters, it signs
 * and sends either an investment request or an auction request, both handled by
 * InvestRequestHandler.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.RequestSigner;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.Map;

public final class RechargeSuccInvestFragment extends YeepayResultFragment
        implements View.OnClickListener {

    /**
     * Kept in a field so that a manual tap can cancel the countdown before starting the investment
     * itself.
     */
    private CountDownTimer countDownTimer;
    TextView viewFundTextView;

    public static RechargeSuccInvestFragment newInstance(@NonNull Bundle bundle) {
        RechargeSuccInvestFragment fragment = new RechargeSuccInvestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_recharge_succ_invest;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            final String cardNo = bundle.getString(YeepayResultActivity.cardNoKey);
            if (!TextUtils.isEmpty(cardNo)) {
                String encryptedCardNo = ApiClient.encrypt(cardNo);
                Log.v(tag, "encrypted no : " + encryptedCardNo);
                Map<String, String> params = ApiClient.createParams("302");
                params.put("userId", UserSession.getInstance().getUserId());
                params.put("bankCardNum", encryptedCardNo);
                ApiClient.sendRequest(params, new InvestCardSyncHandler(this));
            }
        }
        viewFundTextView = (TextView) findView(view, R.id.recharge_succ_tv_view_fund);
        viewFundTextView.setOnClickListener(this);

        Button continueInvestButton = (Button) findView(view, R.id.recharge_succ_btn_continue_invest);
        continueInvestButton.setOnClickListener(this);

        // continues the investment automatically when the countdown ends
        countDownTimer = new ContinueInvestTimer(this, 3000L, 1000L, continueInvestButton);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_succ_tv_view_fund:
                goToFundRecord();
                break;
            case R.id.recharge_succ_btn_continue_invest:
                // The timer is cancelled before startInvest, so the countdown cannot trigger a
                // second start after the manual one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    Log.v(tag, "timer has been cancelled.");
                }
                startInvest();
                break;
            default:
                break;
        }
    }

    /**
     * Not private, so other classes in this package can call it, not just the button handler.
     */
    final void startInvest() {
        Map<String, String> params = BaseApplication.getInstance().getInvestParams();
        // Without saved parameters there is nothing to send, so the method only logs and returns.
        if (params == null || params.isEmpty()) {
            Log.e(tag, "Cannot load invest params!");
            return;
        }
        Log.v(tag, "loaded params:" + params.toString());

        Activity activity = getActivity();
        // This can be reached from the countdown, by which time the fragment may no longer be
        // attached; in that case no request is sent.
        if (activity == null || isDetached()) {
            BuglyLog.w(tag, "Activity is null or fragment is detached! Cancelling request.");
            return;
        }

        // The command type is read from the parameter map, and a null type means the map cannot be
        // sent.
        String type = ApiClient.getCommand(params);
        if (type == null) {
            Log.e(tag, "the request data has broken!");
            return;
        }

        InvestRequestHandler handler = new InvestRequestHandler(this);

        // Type 203 takes its amount from investAmount and type 34 from amount, and any other type
        // sends nothing. Integer.parseInt throws NumberFormatException if the value is missing or
        // not a whole number, for example 100.50.
        if (type.equals("203")) {
            int investAmount = Integer.parseInt(params.get("investAmount"));
            ActivityTracker.trackEvent(activity, "buy0", "\u6295\u6807", investAmount);

            // RequestSigner builds the request from the same parameter map, with the shared
            // handler attached, and the activity is passed as the context.
            ApiClient.execute(activity, RequestSigner.buildInvestRequest(params, handler), true);
        } else if (type.equals("34")) {
            int investAmount = Integer.parseInt(params.get("amount"));
            ActivityTracker.trackEvent(activity, "buy0", "\u7ade\u62cd", investAmount);

            ApiClient.execute(activity, RequestSigner.buildAuctionRequest(params, handler), true);
        }
    }

}
