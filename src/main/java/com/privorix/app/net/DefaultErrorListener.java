/*
 * Turns Volley errors into log lines and text for the user. getErrorMessage picks a string
 * resource from the error's cause, and describeError builds the log text. Subclasses receive each
 * error through handleError after it is logged. TOAST_LISTENER and LOG_LISTENER are shared
 * ready-made listeners, and PullToRefreshErrorListener also ends the refresh state on its view.
 */
package com.privorix.app.net;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.BaseApplication;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.utils.ViewUtil;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class DefaultErrorListener implements Response.ErrorListener {
    private final static String TAG = "DefaultErrorListener";

    public final static Response.ErrorListener TOAST_LISTENER = new ToastErrorListener();
    public final static Response.ErrorListener LOG_LISTENER = new LogErrorListener();

    /**
     * Maps the cause: ConnectException gives connect, SocketException or UnknownHostException
     * gives network, JSONException or EOFException gives server, and anything else gives default.
     * ConnectException is a SocketException, so its check must come first. A null error or no
     * application instance gives null.
     */
    public static final String getErrorMessage(VolleyError error) {
        Context app_Context = BaseApplication.getInstance();
        String str;
        if ((app_Context == null) || (error == null)) {
            str = null;
        } else {
            Throwable cause = error.getCause();
            if (cause != null) {
                if (cause instanceof ConnectException) {
                    return app_Context.getString(R.string.app_errormsg_connect);
                } else if ((cause instanceof SocketException)
                        || (cause instanceof UnknownHostException)) {
                    return app_Context.getString(R.string.app_errormsg_network);
                } else if ((cause instanceof JSONException)
                        || (cause instanceof EOFException)) {
                    return app_Context.getString(R.string.app_errormsg_server);
                }
            }
            str = app_Context.getString(R.string.app_errormsg_default);
        }
        return str;
    }


    /**
     * Joins "Request error!" and the message with no separator; a null error appends "null".
     */
    protected static final String describeError(VolleyError error) {
        return new StringBuilder().append("Request error!")
                .append(error != null ? error.getLocalizedMessage() : error).toString();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e(TAG, describeError(error));
        handleError(error);
    }

    protected abstract void handleError(VolleyError error);

    public abstract static class PullToRefreshErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, describeError(error));
            ViewUtil.showToast(getErrorMessage(error));
            PullToRefreshBase<? extends View> view = getRefreshView();
            if (view != null) {
                // Both calls are made so the view leaves whichever refresh direction was active.
                view.onPullDownRefreshComplete();
                view.onPullUpRefreshComplete();
            }
        }

        protected abstract PullToRefreshBase<? extends View> getRefreshView();
    }
}
