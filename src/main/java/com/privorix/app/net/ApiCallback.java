/*
 * Wraps JsonResponseListener so that replies can be tied to a screen and failures come as a code
 * and a message. The failure code is taken from the reply's error field and the message from its
 * msg field, and by default the message is shown as a toast.
 */
package com.privorix.app.net;

import android.app.Activity;

import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

/**
 * 新版网络回调：error 为 -1 时 onSuccess，否则 onFailure(error, msg)。
 * 传入 Activity 时，Activity 已结束后到达的回复不再处理。
 */
public abstract class ApiCallback extends JsonResponseListener {
    private final Activity activity;

    public ApiCallback() {
        this(null);
    }

    public ApiCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply that arrives after the screen has begun finishing, or has been destroyed, is
        // dropped so that subclasses never update a dead screen.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed()))
            return;
        super.onResponse(response);
    }

    @Override
    protected void onFailure(JSONObject response) {
        // A missing error field gives 0 and a missing msg field gives an empty string.
        onFailure(response.optInt("error"), response.optString("msg"));
    }

    /** 请求失败，默认提示服务器返回的 msg */
    protected void onFailure(int code, String msg) {
        ViewUtil.showToast(msg);
    }
}
