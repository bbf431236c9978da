/*
 * Shows the failed-investment screen. The hint can come from an optional msg argument, and two
 * controls leave the result flow by opening the main screen on a chosen tab and finishing the host
 * activity.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.app.MainActivity;
import com.privorix.wyxt.R;

public final class InvestFailFragment extends YeepayResultFragment {

    public static InvestFailFragment newInstance(Bundle bundle) {
        InvestFailFragment fragment = new InvestFailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_invest_fail;
    }

    @Override
    protected void initViews(View view) {
        // The layout's default hint is replaced only when the arguments carry a non-empty msg
        // value.
        setHintFromBundle(view);
        TextView returnAssetsView = findTextView(view, R.id.invest_fail_tv_return_assets);
        Button retryBut = (Button) findView(view, R.id.invest_fail_btn_retry);
        retryBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Retry opens the main screen on tab 1 and finishes the result activity, so Back
                // does not return to this failure page.
                final int investTabIndex = 1;
                Intent intent = MainActivity.newIntent(activity, investTabIndex);
                startActivity(intent);
                activity.finish();
            }
        });
        returnAssetsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Same steps as retry but on tab 2, which matches what goToMainTab(2) in the base
                // class does.
                final int assetsTabIndex = 2;
                Intent intent = MainActivity.newIntent(activity, assetsTabIndex);
                startActivity(intent);
                activity.finish();
            }
        });
    }
}
