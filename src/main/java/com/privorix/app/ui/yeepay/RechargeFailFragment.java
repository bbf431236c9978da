/*
 * Shows the failed-recharge screen with an optional msg hint. Retry only finishes the host
 * activity, going back to whatever launched it, while the return control opens main tab 2 through
 * ReturnHomeListener.
 */
package com.privorix.app.ui.yeepay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.wyxt.R;

public final class RechargeFailFragment extends YeepayResultFragment {

    public static RechargeFailFragment newInstance(Bundle bundle) {
        RechargeFailFragment fragment = new RechargeFailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_recharge_fail;
    }

    @Override
    protected void initViews(View view) {
        setHintFromBundle(view);
        Button retryButton = findButton(view, R.id.recharge_fail_btn_retry);
        TextView returnAssetsView = findTextView(view, R.id.invest_fail_tv_return_assets);
        // The listener keeps the activity obtained now, during view creation, and uses it later
        // when clicked.
        returnAssetsView.setOnClickListener(new YeepayResultActivity.ReturnHomeListener(getActivity()));
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
