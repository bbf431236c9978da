/*
 * Fills MessageDetailActivity from a message-detail reply. On error code -1 it builds a
 * MsgDetailBean, stores it and its index on the activity, binds it to detailLayout by tag and
 * renders its content as HTML. Any other code toasts the message and closes the screen.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.privorix.app.bean.MsgDetailBean;
import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class MessageDetailLoadHandler extends Handler {

    final MessageDetailActivity activity;

    MessageDetailLoadHandler(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject jobj = (JSONObject) msg.obj;
        if (jobj != null) {
            if (JsonUtil.getErrorCode(jobj) == -1) {
                activity.msgDetail = new MsgDetailBean();
                // id, content, read_status, title and time.time come from the nested page object,
                // while down, up and index are read from the top level. The reply must contain
                // page and page.time: optJSONObject gives null for a missing key, and the chained
                // call then throws.
                activity.msgDetail.setId(jobj.optJSONObject("page").optString("id"));
                activity.msgDetail.setContent(jobj.optJSONObject("page").optString("content"));
                activity.msgDetail.setDown(jobj.optBoolean("down"));
                activity.msgDetail.setUp(jobj.optBoolean("up"));
                activity.msgDetail.setIndex(jobj.optInt("index"));
                activity.msgDetail.setRead_status(jobj.optJSONObject("page").optString("read_status"));
                activity.msgDetail.setTitle(jobj.optJSONObject("page").optString("title"));
                activity.msgDetail.setTime((jobj.optJSONObject("page").optJSONObject("time")).optString("time"));

                activity.currentIndex = activity.msgDetail.index;
                ViewUtil.setTextByTag(activity.detailLayout, activity.msgDetail);
                activity.contentView.setText(Html.fromHtml(activity.msgDetail.getContent()));
                // The company view is revealed only after a successful load.
                activity.findTextView(R.id.company).setVisibility(View.VISIBLE);

                Log.error("MessageDetailActivity.handler.new Handler() {...}", "handleMessage() index===" + activity.currentIndex);

            } else {
                ViewUtil.showToast(JsonUtil.getMsg(jobj));
                activity.finish();
            }
        }
    }
}
