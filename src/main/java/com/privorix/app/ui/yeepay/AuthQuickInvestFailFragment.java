/*
 * Shows the failed quick-invest authorization result; its only action is a confirm button that
 * closes the hosting activity.
 */
package com.privorix.app.ui.yeepay;

import android.view.View;
import android.widget.Button;

import com.privorix.wyxt.R;

public final class AuthQuickInvestFailFragment extends YeepayResultFragment {

    private Button confirmButton;

    public static AuthQuickInvestFailFragment newInstance() {
        return new AuthQuickInvestFailFragment();
    }

    @Override
    protected int getLayoutId() {
        // The confirm button keeps the success layout's id.
        return R.layout.frag_yeeres_auth_quickinvest_fail;
    }

    @Override
    protected void initViews(View view) {
        confirmButton = findButton(view, R.id.transfer_succ_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity, not just this fragment, leaves the result screen
                // entirely.
                getActivity().finish();
            }
        });
    }
}
