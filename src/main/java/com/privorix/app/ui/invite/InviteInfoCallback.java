package com.privorix.app.ui.invite;

import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;

import org.json.JSONObject;

/**
 * Fills the invite screen from op 187: agents see their code, others the way to become one.
 */
class InviteInfoCallback extends ApiCallback {
    final InviteActivity activity;

    InviteInfoCallback(InviteActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        activity.detailUrl = ApiClient.resolveUrl(response.optString("detailUrl"));
        if (response.optInt("isAgent") == 1) {
            activity.bindEaInfo(response);
        } else {
            activity.bindNoteaInfo(response);
        }
    }
}
