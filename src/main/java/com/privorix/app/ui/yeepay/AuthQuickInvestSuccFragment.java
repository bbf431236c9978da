/*
 * Shows the successful quick-invest authorization result and marks the AuthRecord stored under
 * BaseApplication.getAccount() as authorized before saving it back.
 */
package com.privorix.app.ui.yeepay;

import android.util.Log;
import android.view.View;

import com.privorix.app.BaseApplication;
import com.privorix.app.auth.AuthRecord;
import com.privorix.app.auth.AuthRecordStore;
import com.privorix.wyxt.R;
import com.tencent.bugly.crashreport.CrashReport;

public final class AuthQuickInvestSuccFragment extends YeepayResultFragment {

    public static AuthQuickInvestSuccFragment newInstance() {
        return new AuthQuickInvestSuccFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_auth_quickinvest_succ;
    }

    @Override
    protected void initViews(View view) {
        // 设置免密投资授权状态
        AuthRecordStore authRecordStore = AuthRecordStore.get(getActivity());
        AuthRecord authRecord = authRecordStore.find(BaseApplication.getAccount());
        // With no stored record nothing is marked and the state is reported to Bugly as a caught
        // exception. The confirm button also gets no click listener on that branch, since the
        // listener is attached only here.
        if (authRecord != null) {
            authRecord.setAuthorized(true);
            authRecordStore.save(authRecord);
            Log.i(tag, "User has authorized successfully; this record has saved.");

            findView(view, R.id.transfer_succ_btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            CrashReport.postCatchedException(new IllegalStateException("Auth succ without record!"));
        }
    }
}
