package com.privorix.app.ui.more;

import com.privorix.app.net.ApiCallback;
import com.quanotix.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to the feedback request "168": the server's thanks are shown and the page closes.
 * A refusal only shows the server's message, so the text stays for another try.
 */
final class FeedbackResponseListener extends ApiCallback {
    final FeedBackActivity activity;

    FeedbackResponseListener(FeedBackActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        ToastUtil.show(response.optString("msg"));
        activity.finish();
    }
}
