/*
 * Handles the recharge order status reply in WebViewActivity and decides whether to finish or
 * query again. Error -1 with status 1 reports success and finishes. Status 2 reports failure but
 * queries again. Any other error code reports failure and finishes. Repeat queries go through
 * handleBack with a null view and are counted in activity.step until it reaches 2.
 */
package com.privorix.app;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeStatusListener implements Response.Listener<JSONObject> {
    final WebViewActivity activity;

    RechargeStatusListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Intent intent;
        // 1 means finish now, and only status 2 clears it. A status other than 1 or 2, or a JSON
        // parse failure, leaves it at 1 and finishes without setting a result.
        int shouldFinish = 1;
        Log.d("WebViewActivity", "查询充值订单状态:onResponse() " + response.toString());
        intent = new Intent();

        try {
            if (response.getInt("error") == -1) {
                if (response.getInt("status") == 1) {
                    intent.putExtra("msg", "充值成功");
                    // Result code -1 is Activity.RESULT_OK, used for both success and failure; the
                    // msg extra tells them apart.
                    activity.activity.setResult(-1, intent);
                } else if (response.getInt("status") == 2) {
                    intent.putExtra("msg", "充值失败");
                    activity.activity.setResult(-1, intent);

                    shouldFinish = 0;
                }
            } else {
                Log.d("WebViewActivity", "查询充值订单状态失败");
                intent.putExtra("msg", "充值失败");
                activity.activity.setResult(-1, intent);

            }
        } catch (JSONException e) {
            Log.i("WebViewActivity", "查询充值状态,解析查询结果时出错");
            e.printStackTrace();
        }

        if (shouldFinish != 0) {
            activity.loadingDialog.dismiss();
            activity.finish();
        } else if (activity.step < 2) {
            // query the order status again after a short pause
            try {
                // Pauses the thread running this callback for one second before the next query.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ++activity.step;
            Log.i("WebViewActivity", "重新查询订单状态" + activity.step + "次查询！");
            activity.handleBack((View) null);
        } else {
            activity.loadingDialog.dismiss();
            activity.finish();
        }

    }

}
