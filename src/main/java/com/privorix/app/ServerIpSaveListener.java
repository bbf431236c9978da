/*
 * Switches the server endpoint at runtime from a text field. The trimmed input becomes
 * DataHandler.baseUrl, serviceUrl is rebuilt from it, and NetUtil stores the same value for the
 * activity's context.
 */
package com.privorix.app;

import android.view.View;
import android.widget.EditText;

import com.privorix.app.net.NetUtil;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.Log;
import com.quanotix.view.ToastManager;

class ServerIpSaveListener implements View.OnClickListener {
    final SetingActivity activity;
    final EditText input;
    
    ServerIpSaveListener(SetingActivity setingActivity, EditText ipInput) {
        activity = setingActivity;
        input = ipInput;
    }
    
    @Override
    public void onClick(View v) {
        String ip = input.getText().toString().trim();
        DataHandler.baseUrl = ip;
        // serviceUrl has to be rebuilt after baseUrl changes; for example, input "host" gives
        // "host/app/services".
        DataHandler.serviceUrl = DataHandler.baseUrl + "/app/services";
        NetUtil.setBaseUrl(activity.context, ip);
        Log.warn("SetingActivity", "Server Ip Changed!" + DataHandler.baseUrl);
        ToastManager.getInstance().showText("切换成功", activity.context);
    }
}
