package com.privorix.app.ui.yeepay;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.privorix.app.WebViewActivity;
import com.quanotix.util.ToastUtil;

import org.json.JSONObject;

/**
 * Takes the server's reply to the saved investment: an error is shown, otherwise the returned form
 * opens in the payment gateway page and the result page closes.
 */
final class InvestRequestHandler implements Response.Listener<JSONObject> {
    final RechargeSuccInvestFragment fragment;

    InvestRequestHandler(RechargeSuccInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        Activity activity = fragment.getActivity();
        if (activity == null)
            return;
        if (response.optInt("error") < 0) {
            ToastUtil.show(response.optString("msg"));
            return;
        }
        // 投标：38，购买债权：9
        int operatorType = "34".equals(response.optString("opt")) ? 9 : 38;
        Intent intent = WebViewActivity.createIntent(activity, response.optString("req"),
                response.optString("url"), response.optString("sign"), operatorType);
        intent.putExtra("requsetNo", response.optString("requestNo"));
        activity.startActivity(intent);
        activity.finish();
    }
}
