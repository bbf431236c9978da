/*
 * On a network error, closes the given loading dialog and shows the error text as a toast.
 */
package com.privorix.app.net.listener;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.utils.ViewUtil;

/**
 * 网络错误时关闭对话框并提示错误信息。
 */
public class DialogCallback implements Response.ErrorListener {
    private final Dialog dialog;

    public DialogCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null dialog, or one that is not showing, is skipped, but the toast is still shown.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        ViewUtil.showToast(DefaultErrorListener.getErrorMessage(error));
    }
}
