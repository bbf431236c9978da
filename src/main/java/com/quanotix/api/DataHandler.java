/*
 * Static request helpers: callers build option parameters, pass them to one of the sendJson
 * variants and get the JSON reply back as a Handler message. Each variant funnels into the private
 * sendJson, which stamps the map, may show a loading dialog, signs a copy into a URL through
 * NetUtil and queues a RetryJsonRequest. HandlerListener and ErrorToast share that dialog and each
 * dismisses it, so it closes on success and on failure alike. The public static URL and server
 * fields are shared mutable state that no method in this class reads.
 */
package com.quanotix.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.DefaultErrorListener;
import com.privorix.app.net.NetUtil;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.app.net.TargetServer;
import com.privorix.wyxt.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 旧版网络请求入口（NetUtil 的前身）：参数构建、签名URL、发送并把返回的 JSONObject 交给 Handler
 * （msg.obj，error 为 -1 时 what=200，否则 400）。baseUrl/serviceUrl/targetServer 由 NetUtil.init 设置。
 */
public class DataHandler {
    static final String TAG = DataHandler.class.getSimpleName();
    public static final int RESULT_OK = 200;
    public static final int RESULT_FAIL = 400;

    public static String baseUrl;
    public static String serviceUrl;
    public static TargetServer targetServer;

    /**
     * Delegates to NetUtil.buildParams with the flag fixed to false; the two methods below only
     * convert the argument or rename the call.
     */
    public static Map<String, String> buildOptParams(String opt) {
        return NetUtil.buildParams(opt, false);
    }

    public static Map<String, String> buildOptParamsMap(String opt) {
        return buildOptParams(opt);
    }

    public static Map<String, String> buildOptParamsFromInt(int opt) {
        return buildOptParams(String.valueOf(opt));
    }

    /** 签名后的完整请求URL */
    public static String postForm(Map<String, String> params) {
        return NetUtil.buildSignedBody(params);
    }

    public static String postFormVerbose(Map<String, String> params) {
        // Logs the full parameter map at debug level before signing it.
        Log.d(TAG, "request params: " + params);
        return postForm(params);
    }

    /** 加密（DES，数据公钥），发送密码前使用 */
    public static String encrypt(String plain) {
        return NetUtil.encrypt(plain);
    }

    public static void sendRequest(RequestQueue queue, String url, Response.Listener<JSONObject> listener,
            Context context) {
        // Queues a ready URL with no dialog; errors are toasted whenever context is non-null.
        queue.add(new RetryJsonRequest(url, listener, new ErrorToast(context, null)));
    }

    /** 无加载框，出错时提示 */
    public static void sendJsonVerbose(RequestQueue queue, Map<String, String> params, Context context,
            Handler handler) {
        sendJson(queue, params, context, handler, false, true, true);
    }

    /** 无加载框，出错时不提示 */
    public static void sendJsonSilent(RequestQueue queue, Map<String, String> params, Context context,
            Handler handler) {
        sendJson(queue, params, context, handler, false, false, true);
    }

    /** showDialog：显示加载框；toastError：出错时提示 */
    public static void sendJsonNoRetry(RequestQueue queue, Map<String, String> params, Context context,
            Handler handler, boolean showDialog, boolean toastError) {
        sendJson(queue, params, context, handler, showDialog, toastError, true);
    }

    /** showDialog：显示加载框；出错时提示 */
    public static void sendJsonWithDialogFlag(RequestQueue queue, Map<String, String> params, Context context,
            Handler handler, boolean showDialog) {
        sendJson(queue, params, context, handler, showDialog, true, true);
    }

    /** showDialog：显示加载框；toastError：出错时提示；cancelable：加载框可取消 */
    public static void sendJsonWithDialog(RequestQueue queue, Map<String, String> params, Context context,
            Handler handler, boolean showDialog, boolean toastError, boolean cancelable) {
        sendJson(queue, params, context, handler, showDialog, toastError, cancelable);
    }

    /**
     * Shared body of every sendJson variant. The caller's map gets the _t entry written into it,
     * so it must be mutable, and reusing one map overwrites the earlier stamp.
     */
    private static void sendJson(RequestQueue queue, Map<String, String> params, Context context,
            final Handler handler, boolean showDialog, boolean toastError, boolean cancelable) {
        // 时间戳，避免缓存
        params.put("_t", String.valueOf(System.currentTimeMillis()));
        Dialog dialog = null;
        // A dialog appears only for a live Activity context; otherwise dialog stays null and both
        // listeners skip dismissing.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ActivityNavigator.createLoadingDialog(context, R.string.dialog_loading);
            dialog.setCancelable(cancelable);
            dialog.show();
        }
        // Signing uses a HashMap copy, so later changes to the caller's map do not alter what was
        // queued. When toastError is false ErrorToast gets a null context, which silences the
        // toast but still dismisses the dialog.
        queue.add(new RetryJsonRequest(postForm(new HashMap<String, String>(params)),
                new HandlerListener(handler, dialog), new ErrorToast(toastError ? context : null, dialog)));
    }

    public static void showRequestError(Context context, VolleyError error) {
        Toast.makeText(context, describeRequestError(error), Toast.LENGTH_SHORT).show();
    }

    public static String describeRequestError(VolleyError error) {
        return DefaultErrorListener.getErrorMessage(error);
    }

    static final class HandlerListener implements Response.Listener<JSONObject> {
        final Handler handler;
        final Dialog dialog;

        HandlerListener(Handler handler, Dialog dialog) {
            this.handler = handler;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // The message code comes from the body's error field: "-1" gives RESULT_OK (200), and
            // any other value, or a missing field that optString reads as empty, gives RESULT_FAIL
            // (400). handler must be non-null.
            Message msg = handler.obtainMessage("-1".equals(response.optString("error")) ? RESULT_OK : RESULT_FAIL,
                    response);
            handler.sendMessage(msg);
        }
    }

    static final class ErrorToast implements Response.ErrorListener {
        final Context context;
        final Dialog dialog;

        ErrorToast(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The error is logged even when the toast is suppressed.
            Log.e(TAG, "Request error! " + error);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            if (context != null)
                showRequestError(context, error);
        }
    }
}
