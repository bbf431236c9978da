/*
 * Handles the reply to error report 230 by logging it: success logs the server's msg, and failure
 * logs the code and msg instead of showing the default toast.
 */
package com.privorix.app.net;

import com.quanotix.utils.Log;

import org.json.JSONObject;

/**
 * The error report ("230") needs no answer; the reply is only logged.
 */
final class ReportCallback extends ApiCallback {
    final TransErrorUploadService service;

    ReportCallback(TransErrorUploadService service) {
        this.service = service;
    }

    @Override
    protected void onSuccess(JSONObject json) {
        Log.info(TransErrorUploadService.TAG, "Error reported: " + json.optString("msg"));
    }

    @Override
    protected void onFailure(int code, String msg) {
        Log.error(TransErrorUploadService.TAG, "Error report refused: " + code + ", " + msg);
    }
}
