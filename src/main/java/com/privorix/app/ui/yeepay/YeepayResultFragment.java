/*
 * Base for every result page. onCreateView is final and fixes the order: it inflates the subclass
 * layout, wires the optional service-line button, and then calls initViews, so subclasses only
 * find and wire their own views. It also gives subclasses shared steps for setting the hint from a
 * msg argument and for leaving the flow to a main tab or the fund record screen.
 */
package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privorix.app.BaseFragment;
import com.privorix.app.MainActivity;
import com.quanotix.utils.Log;
import com.privorix.app.ui.assets.FundRecordActivity;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;

public abstract class YeepayResultFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        ImageButton button = findImageButton(view, R.id.yeeres_btn_call_service_line);
        // Not every layout has this button, so it is wired only when it exists.
        if (button != null) {
            button.setOnClickListener(new ServiceLineClickListener(this));
        }
        initViews(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected final void setHintFromBundle(View view) {
        Bundle bundle = getArguments();
        // Does nothing without the msg key, and a value that is present but empty is only logged.
        if (bundle != null && bundle.containsKey(YeepayResultActivity.msgKey)) {
            String hintText = bundle.getString(YeepayResultActivity.msgKey);
            if (TextUtils.isEmpty(hintText)) {
                Log.warn(tag, "Try to set hint from bundle but no msg found!");
            } else {
                TextView hintTextView = (TextView) findView(view, R.id.yeepay_result_tv_hint);
                // Also allows for layouts that have no hint view.
                if (hintTextView != null) {
                    hintTextView.setText(hintText);
                    Log.debug(tag, "hint text has been set as:" + hintText);
                }
            }
        }
    }

    protected final void goHome() {
        // Home here means main tab 2.
        goToMainTab(2);
    }

    protected final void goToMainTab(int tabIndex) {
        Activity activity = getActivity();
        Intent intent = MainActivity.newIntent(activity, tabIndex);
        activity.startActivity(intent);
        activity.finish();
    }

    protected final void goToFundRecord() {
        // The flag is written first, so it is already stored when the record screen starts.
        AppPreferences.putBoolean("AmountChange", true);

        Intent intent = FundRecordActivity.newIntent(getActivity());
        startActivity(intent);
        // The result activity is finished, so Back from the record screen does not return here.
        getActivity().finish();
    }

}
