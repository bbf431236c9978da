/*
 * Renders protocol text in ProtocolActivity from a JSONObject reply. Error code -1 passes the
 * content field to ViewUtil.setHtmlOrText with the activity's textView1 and webView. Any other
 * code shows the JsonUtil.getMsg message as a toast.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class ProtocolMessageHandler extends Handler {
    final ProtocolActivity activity;
    
    ProtocolMessageHandler(ProtocolActivity protocolActivity) {
        super();
        activity = protocolActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        JSONObject result = (JSONObject) msg.obj;
        // A null reply shows nothing at all.
        if(result!=null){
            if(JsonUtil.getErrorCode(result)==-1){
                ViewUtil.setHtmlOrText(result.optString("content"),
                        activity.findTextView(R.id.textView1), activity.webView);
            }else{
                ViewUtil.showToast(JsonUtil.getMsg(result));
            }
        }
    }
}
