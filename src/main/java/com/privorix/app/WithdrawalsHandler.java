/*
 * Fills the withdrawal screen from a posted JSON object: bank cards for the spinner, the available
 * amount, the card status and the withdrawal description. Parsing runs in a single try block, so a
 * missing field skips every step after it. The description is set in nested finally blocks and
 * runs in every case. descriptionView gets the withdrawalDesc text, or an empty string when it is
 * missing.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.bean.BankBean;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawalsHandler extends Handler {
    final AssetsWithdrawalsActivity activity;

    WithdrawalsHandler(AssetsWithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            AppUtils.printJson((JSONObject) msg.obj, activity.logTag);
            JSONObject jsonObject = (JSONObject) msg.obj;
            activity.bankList = AppUtils.parseJsonArray(jsonObject.getJSONArray("userBanks"), new BankBean());
            // Adds each card's trimmed account name to bankNames, appending to whatever the list
            // already holds.
            for (BankBean bean : activity.bankList) {
                activity.bankNames.add(bean.account.trim());
            }
            if (activity.bankList != null && activity.bankList.size() > 0) {
                activity.bankId = activity.bankList.get(0).id;
            } else {
                activity.bankNames.add(activity.getString(R.string.withdraw_info_bind_bankcard));
            }

            activity.withdrawalAmount = jsonObject.getInt("withdrawalAmount");
            // Zero or a negative amount puts a no-amount text in the field and disables it. For
            // example, 500 goes into the hint as "500" instead.
            if (activity.withdrawalAmount <= 0) {
                activity.amountText.setText(activity.getString(R.string.withdraw_info_no_available_amount));
                activity.amountText.setEnabled(false);
            } else {
                activity.amountText.setHint(activity.getString(R.string.withdraw_hint_available_amount,
                        String.valueOf(activity.withdrawalAmount)));
            }

            if (activity.bankNames != null && activity.bankNames.size() > 0) {
                activity.initSpinner();
            }

            // result arrives as a JSON string inside the reply and is parsed a second time to read
            // pBCardStatus.
            JSONObject result = new JSONObject(jsonObject.getString("result"));
            activity.pBCardStatus = result.getString("pBCardStatus");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            String withdrawal_desc = "";
            try {
                //提现说明
                AppUtils.printJson((JSONObject) msg.obj, activity.logTag);
                withdrawal_desc = ((JSONObject) msg.obj).getString("withdrawalDesc");

                if (withdrawal_desc == null || withdrawal_desc.equalsIgnoreCase(""))
                    withdrawal_desc = "";
            } catch (JSONException exception) {
                exception.printStackTrace();
            } finally {
                activity.descriptionView.setText(withdrawal_desc);
            }
        }
    }
}
