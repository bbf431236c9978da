/*
 * Shows the recharge result. When the arguments carry a card number, it sends a background request
 * that reports that card to the server in encrypted form. A processing flag turns the same layout
 * into a still-processing screen by rewriting its title, result and hint texts. Clicks go either
 * to main tab 1 or to the fund record screen.
 */
package com.privorix.app.ui.yeepay;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.privorix.app.MainActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.wyxt.R;

import java.util.Map;

public final class RechargeSuccFragment extends YeepayResultFragment implements View.OnClickListener {

    public static RechargeSuccFragment newInstance(@NonNull Bundle bundle) {
        RechargeSuccFragment fragment = new RechargeSuccFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yeeres_recharge_succ;
    }

    @Override
    protected void initViews(View view) {
        findView(view, R.id.recharge_succ_btn_invest).setOnClickListener(this);
        findView(view, R.id.recharge_succ_tv_view_fund).setOnClickListener(this);

        // The click listeners are set before this check, so both controls work even when no
        // arguments were given.
        Bundle bundle = getArguments();
        if (bundle == null) {
            Log.w(tag, "No bundle specified.");
        } else {
            String cardNo = bundle.getString(YeepayResultActivity.cardNoKey);
            if (!TextUtils.isEmpty(cardNo)) {
                // Only the encrypted form of the number is logged and sent, and request type 302
                // carries the user id alongside it.
                String encryptCardNo = ApiClient.encrypt(cardNo);
                Log.v(tag, "encrypted no : " + encryptCardNo);
                Map<String, String> params = ApiClient.createParams("302");
                params.put("userId", UserSession.getInstance().getUserId());
                params.put("bankCardNum", encryptCardNo);
                // The response goes to RechargeCardSyncHandler, which is given this fragment.
                ApiClient.sendRequest(params, new RechargeCardSyncHandler(this));
            }

            boolean isProcessing = bundle.getBoolean(YeepayResultActivity.processingKey);
            // An absent key reads as false, which leaves the success texts from the layout.
            if (isProcessing) {
                TextView title = (TextView) findView(view, R.id.title_tv);
                title.setText(R.string.recharge_processing_title);
                TextView tvResult = (TextView) findView(view, R.id.recharge_succ_tv_result);
                // The title bar and the result line both show the processing title.
                tvResult.setText(R.string.recharge_processing_title);
                TextView hint = (TextView) findView(view, R.id.yeepay_result_tv_hint);
                hint.setText(R.string.recharge_processing_hint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_succ_btn_invest:
                // Opens main tab 1, and finishing keeps this result page out of the back stack.
                startActivity(MainActivity.newIntent(getActivity(), 1));
                getActivity().finish();
                break;
            case R.id.recharge_succ_tv_view_fund:
                goToFundRecord();
                break;
            default:
                break;
        }
    }

}
