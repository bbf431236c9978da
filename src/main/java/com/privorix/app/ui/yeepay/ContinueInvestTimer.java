/*
 * Runs a countdown on the continue-invest button. Each tick writes the remaining whole seconds
 * into the button text, and the finish calls the fragment's startInvest.
 */
package com.privorix.app.ui.yeepay;

import android.os.CountDownTimer;
import android.widget.Button;

import com.privorix.wyxt.R;

/**
 * Counts down on the continue button, then submits the saved investment.
 */
final class ContinueInvestTimer extends CountDownTimer {
    final RechargeSuccInvestFragment fragment;
    final Button button;

    ContinueInvestTimer(RechargeSuccInvestFragment fragment, long millisInFuture, long countDownInterval,
            Button button) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so any remaining time above 0 shows at least 1. For example, 4001 ms gives
        // (4001+999)/1000 = 5, and 1000 ms gives 1.
        button.setText(fragment.getString(R.string.recharge_succ_continue_invest_countdown,
                (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        fragment.startInvest();
    }
}
