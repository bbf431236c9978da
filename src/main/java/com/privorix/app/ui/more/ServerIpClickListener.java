/*
 * Switches the server address from the settings page. The trimmed text is written into
 * DataHandler's static base and service URLs and passed to NetUtil, then a toast confirms the
 * change.
 */
package com.privorix.app.ui.more;

import android.view.View;
import android.widget.EditText;

import com.privorix.app.net.NetUtil;
import com.quanotix.api.DataHandler;
import com.quanotix.util.ToastUtil;

/**
 * Test builds only: points every later request at the server address typed in the field.
 */
final class ServerIpClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final EditText input;

    ServerIpClickListener(SettingActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String url = input.getText().toString().trim();
        DataHandler.baseUrl = url;
        // The service URL is always the typed base followed by /app/services.
        DataHandler.serviceUrl = url + "/app/services";
        NetUtil.setBaseUrl(activity, url);
        ToastUtil.show(activity, "切换成功");
    }
}
