/*
 * Shows the withdrawal-success screen with a single confirm control that opens the main screen on
 * tab 2 and finishes the host activity. The page needs no arguments.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.privorix.app.MainActivity;
import com.privorix.wyxt.R;

public final class WithdrawSuccFragment extends YeepayResultFragment {

    private Button confirmButton;

    public static WithdrawSuccFragment newInstance() {
        return new WithdrawSuccFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_withdraw_succ;
    }

    @Override
    protected void initViews(View view) {
        confirmButton = findButton(view, R.id.withdraw_succ_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Same tab as the withdrawal failure page, so both outcomes end on tab 2.
                final int assetsTabIndex = 2;
                Intent intent = MainActivity.newIntent(activity, assetsTabIndex);
                startActivity(intent);
                activity.finish();
            }
        });
    }
}
