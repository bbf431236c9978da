/*
 * Shows the failed-withdrawal screen with an optional msg hint from the arguments. Confirming
 * opens main tab 2 and finishes the host activity.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.privorix.app.MainActivity;
import com.privorix.wyxt.R;

public final class WithdrawFailFragment extends YeepayResultFragment {

    public static WithdrawFailFragment newInstance(Bundle bundle) {
        WithdrawFailFragment fragment = new WithdrawFailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_withdraw_fail;
    }

    @Override
    protected void initViews(View view) {
        // The layout's default hint stays unless a non-empty msg was passed, for example through
        // createMsgBundle.
        setHintFromBundle(view);
        Button confirmButton = findButton(view, R.id.withdraw_fail_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Uses tab 2, as goHome does, and finishing keeps the failure page out of the back
                // stack.
                final int assetsTabIndex = 2;
                Intent intent = MainActivity.newIntent(activity, assetsTabIndex);
                startActivity(intent);
                activity.finish();
            }
        });
    }
}
