/*
 * Handles the bank-card list response for BankCardManageActivity. An error code of -1 means
 * success: userBanks is parsed into BankBean objects that replace the activity's list, and then
 * showBankCards redraws it. Any other code shows the server message.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.privorix.app.bean.BankBean;
import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class BankCardListListener implements Response.Listener<JSONObject> {
    final BankCardManageActivity activity;

    BankCardListListener(BankCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (JsonUtil.getErrorCode(response) == -1) {
            activity.bankList = AppUtils.parseJsonArray(response.optJSONArray("userBanks"), new BankBean());
            activity.showBankCards();
        } else {
            ViewUtil.showToast(JsonUtil.getMsg(response));
        }
    }
}
