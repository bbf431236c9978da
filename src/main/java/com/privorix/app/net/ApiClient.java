/*
 * A static facade over NetUtil for building, sending, encrypting and addressing requests. Two
 * resources are created lazily under synchronization: a separate Volley queue for payment-gateway
 * requests and a single set of image display options. execute() decides from the request whether
 * the reply goes to a handler or to the gateway page.
 */
package com.privorix.app.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/**
 * 新版界面使用的网络入口，建立在 NetUtil 之上：参数、发送、支付网关请求、加密和地址。
 */
public final class ApiClient {
    private static RequestQueue gatewayQueue;
    private static DisplayImageOptions displayOptions;

    private ApiClient() {
    }

    /** 新建一份请求参数（不与其他请求共用） */
    public static Map<String, String> createParams(String opt) {
        return NetUtil.buildParams(opt, false);
    }

    /** 请求的命令号 OPT */
    public static String getCommand(Map<String, String> params) {
        // Reads back the command code that createParams stored under the OPT key.
        return params.get("OPT");
    }

    /** 发送请求，网络错误时提示 */
    public static void sendRequest(Map<String, String> params, Response.Listener<JSONObject> listener) {
        NetUtil.sendRequest(params, listener);
    }

    public static void sendRequest(Map<String, String> params, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        NetUtil.sendRequest(params, listener, errorListener);
    }

    /** 发送请求，成功或失败后都回调 finishListener */
    public static void sendRequest(Map<String, String> params, final Response.Listener<JSONObject> listener,
            final RequestFinishListener finishListener) {
        // The finally block makes finishListener run even when the caller's listener throws; the
        // exception still propagates afterwards.
        NetUtil.sendRequest(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    listener.onResponse(response);
                } finally {
                    finishListener.onFinish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, the standard toast is shown first and then finishListener is
                // called, so refresh states end on both paths.
                DefaultErrorListener.TOAST_LISTENER.onErrorResponse(error);
                finishListener.onFinish();
            }
        });
    }

    /**
     * 发送支付网关请求：带处理者的请求把回复交给它，否则在网关页面中继续。
     */
    public static void execute(Context context, RequestSigner.SignedRequest request, boolean finishOnSuccess) {
        // With a handler, this is an ordinary request. Otherwise the context is cast to Activity
        // for the gateway page, so a non-Activity context throws ClassCastException.
        if (request.handler != null) {
            NetUtil.sendRequest(request.params, request.handler);
        } else {
            ViewUtil.sendRechargeRequest((Activity) context, getGatewayQueue(context), request.params,
                    request.operatorType, finishOnSuccess);
        }
    }

    /**
     * Built once from the application context, so the queue never holds on to the Activity that
     * first asked for it.
     */
    private static synchronized RequestQueue getGatewayQueue(Context context) {
        if (gatewayQueue == null)
            gatewayQueue = Volley.newRequestQueue(context.getApplicationContext());
        return gatewayQueue;
    }

    public static String encrypt(String data) {
        return NetUtil.encrypt(data);
    }

    public static String decrypt(String data) {
        return NetUtil.decrypt(data);
    }

    /** 服务器相对路径转为绝对地址 */
    public static String resolveUrl(String url) {
        return NetUtil.resolveUrl(url);
    }

    /** 服务器地址 */
    public static String getServerAddress() {
        return DataHandler.baseUrl;
    }

    /** 开发或测试版本 */
    public static boolean isTestEnvironment() {
        // Every target other than the public server counts as a test environment.
        return DataHandler.targetServer != TargetServer.TARGET_SERVER_PUBLIC;
    }

    /** 网络图片的显示选项 */
    public static synchronized DisplayImageOptions getDisplayOptions() {
        // Built once and shared by all callers. RGB_565 uses 2 bytes per pixel instead of 4, and
        // the launcher icon shows both while an image loads and when it fails.
        if (displayOptions == null)
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        return displayOptions;
    }

    /** 银行图标（bank_icon_银行代码），没有时用应用图标 */
    public static int getBankIconRes(String bankCode) {
        int res = R.drawable.ic_launcher;
        try {
            // Looks up the drawable field by name through reflection, for example bank code "XY"
            // becomes bank_icon_xy. Locale.US keeps the lower-casing the same on every device
            // locale. A missing field, or a null code, is caught, and the launcher icon is kept.
            res = R.drawable.class.getDeclaredField("bank_icon_" + bankCode.toLowerCase(Locale.US)).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
