/*
 * Fills ChooseBankCardActivity's bank names from the "banks" array when the error code is -1,
 * taking each entry's bank_name, which becomes "" if it is missing. It then notifies the adapter
 * that wraps that same list. Any other error code shows the server message.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.ViewUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class BankChoiceListener implements Response.Listener<JSONObject> {
    final ChooseBankCardActivity activity;

    BankChoiceListener(ChooseBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (JsonUtil.getErrorCode(response) == -1) {
            JSONArray banks = response.optJSONArray("banks");
            // Clearing first means a repeated response replaces the names instead of adding to
            // them.
            activity.bankNames.clear();
            for (int i = 0; i < banks.length(); i++) {
                activity.bankNames.add(banks.optJSONObject(i).optString("bank_name"));
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            ViewUtil.showToast(JsonUtil.getMsg(response));
        }
    }
}
