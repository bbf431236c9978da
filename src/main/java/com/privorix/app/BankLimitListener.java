/*
 * Volley success callback for the recharge screen's bank limit query. It closes the loading dialog
 * first. On error -1 it parses the "banks" array into BankLimitInfoBean objects, stores them on
 * the activity and binds them to the bank list through a SimpleAdapter. Error -3 shows the server
 * message, and other codes do nothing.
 */
package com.privorix.app;

import android.util.Log;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.privorix.app.bean.BankLimitInfoBean;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BankLimitListener implements Response.Listener<JSONObject> {
    final AssetsRechargeActivity activity;

    BankLimitListener(AssetsRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.loadingDialog.dismiss();
        if (response != null) {
            try {
                if (response.getInt("error") == -1) {
                    Log.i("AssetsRechargeActivity", "查询银行限额成功");
                    activity.bankLimits = JSON.parseArray(response.getString("banks"), BankLimitInfoBean.class);
                    // The key array and the view id array pair by position. buildBankItems must
                    // therefore produce maps keyed bank_icon, tv_bank_name, tv_limit_danbi and
                    // tv_limit_day to fill the matching views.
                    activity.bankAdapter = new SimpleAdapter(activity.context, activity.buildBankItems(activity.bankLimits), R.layout.lv_bank_limit, new String[]{"bank_icon", "tv_bank_name", "tv_limit_danbi", "tv_limit_day"}, new int[]{R.id.bank_icon, R.id.tv_bank_name, R.id.tv_limit_danbi, R.id.tv_limit_day});
                    activity.bankListView.setAdapter(activity.bankAdapter);
                    activity.bankAdapter.notifyDataSetChanged();
                } else if (response.getInt("error") == -3) {
                    ViewUtil.showToast(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
