/*
 * Shows the transfer-success screen. Its one control opens the main screen on tab 1 and finishes
 * the host activity, and newInstance sets no arguments because the page needs none.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.privorix.app.MainActivity;
import com.privorix.wyxt.R;

public final class TransferSuccFragment extends YeepayResultFragment {

    private Button confirmButton;

    public static TransferSuccFragment newInstance() {
        return new TransferSuccFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_transfer_succ;
    }

    @Override
    protected void initViews(View view) {
        confirmButton = findButton(view, R.id.transfer_succ_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Finishing after starting the main screen keeps this result page out of the back
                // stack.
                final int investTabIndex = 1;
                Intent intent = MainActivity.newIntent(activity, investTabIndex);
                startActivity(intent);
                activity.finish();
            }
        });
    }
}
