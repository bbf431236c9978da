/*
 * Handles a JSON result posted for AssignDialog. Error code -1 opens StatusActivity with status 3
 * for a result, started from the dialog's context. Any other code shows the server message as a
 * toast, and a null object is ignored.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class AssignDialogHandler extends Handler {
    final AssignDialog dialog;

    AssignDialogHandler(AssignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject json = (JSONObject) msg.obj;
        if (json != null) {
            if (JsonUtil.getErrorCode(json) == -1) {
                Intent intent = new Intent(dialog.context,
                        StatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 3);

                intent.putExtras(bundle);

                ((AssetsProductsDetailActivity)dialog.context).startActivityForResult(intent, 1);
            } else {
                ViewUtil.showToast(JsonUtil.getMsg(json));
            }
        }
    }
}
