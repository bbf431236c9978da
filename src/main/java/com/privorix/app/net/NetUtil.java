/*
 * Holds the app's shared network setup in static fields. init reads the keys and the base URL for
 * the built-in target server from resources, derives the API URL, copies these into DataHandler
 * and creates the single Volley queue. buildParams starts a parameter map, buildSignedBody turns
 * it into a signed URL through GatewayUrlBuilder, and sendRequest queues it as a RetryJsonRequest,
 * with a toast error listener by default. sendRequest and getImageLoader throw
 * IllegalStateException unless init has run.
 */
package com.privorix.app.net;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.privorix.app.BaseApplication;
import com.privorix.wyxt.R;
import com.allator.crypto.CryptoUtil;
import com.allator.sms.GatewayUrlBuilder;
import com.quanotix.api.DataHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.mym.cache.BitmapMemoryCache;

public final class NetUtil {
	protected static final String TAG = "NetUtil";
	/** 后台网络请求路由 */
	private static final TargetServer targetServer = TargetServer.TARGET_SERVER_PUBLIC;
	private static String baseUrl;
	private static String apiUrl;
	private static String publicKey;
	private static String gatewayKey;
	private static RequestQueue requestQueue;
	private static ImageLoader.ImageCache imageCache;
	private static ImageLoader imageLoader;

	public static void init(Context appContext) {
		// With a null context every field stays null, so later sends throw IllegalStateException.
		if (appContext == null)
			Log.e(TAG, "Param context is null, skip initialization.");
		else {
			Resources res = appContext.getResources();
			publicKey = res.getString(R.string.app_server_data_publickey);
			gatewayKey = res.getString(R.string.app_server_gateway_key);
			switch (targetServer) {
			case TARGET_SERVER_DEV:
				baseUrl = res.getString(R.string.app_server_baseurl_dev);
				break;
			case TARGET_SERVER_TEST:
				baseUrl = res.getString(R.string.app_server_baseurl_test);
				break;
			case TARGET_SERVER_PUBLIC:
				baseUrl = res.getString(R.string.app_server_baseurl_public);
				break;
			}
			// The API URL resource is a format pattern that takes baseUrl as its argument.
			apiUrl = res.getString(R.string.app_server_api_url, baseUrl);
			DataHandler.baseUrl = baseUrl;
			DataHandler.serviceUrl = apiUrl;
			DataHandler.targetServer = targetServer;
			// The queue is created last, and checkInitialized tests only this field.
			requestQueue = Volley.newRequestQueue(appContext);
		}
	}

	/** 设置BaseUrl */
	public static final void setBaseUrl(Context appContext, String newBaseUrl) {
		// Changes only this class's URLs; DataHandler keeps the values set by init.
		baseUrl = newBaseUrl;
		apiUrl = appContext.getResources().getString(R.string.app_server_api_url, baseUrl);
	}

	/** 加密 */
	public static String encrypt(String data) {
		return CryptoUtil.encryptDes(data, publicKey);
	}

	/** 解密 */
	public static String decrypt(String encryptedData) {
		return CryptoUtil.decryptDes(encryptedData, publicKey);
	}

	private static HashMap<String, String> cachedParams;

	public static final Map<String, String> buildParams(String action) {
		return buildParams(action, true);
	}

	/** 构建网络请求通用参数 */
	public static final Map<String, String> buildParams(String action, boolean useSharedBuffer) {
		if (TextUtils.isEmpty(action))
			throw new IllegalArgumentException("opt cannot be null!");
		Map<String, String> mappedParams;
		if (useSharedBuffer) {
			if (cachedParams == null)
				cachedParams = new HashMap<String, String>();
			else
				cachedParams.clear();
			mappedParams = cachedParams;
		} else
			mappedParams = new HashMap<String, String>();
		mappedParams.put("body", "");
		mappedParams.put("OPT", action);
		return mappedParams;
	}

	/**
	 * Either returns true or throws; it never returns false.
	 */
	private static final boolean checkInitialized() throws IllegalStateException {
		if (requestQueue == null)
			throw new IllegalStateException(
					"request queue not initialized, call init() before sending requests.");
		else
			return true;
	}

	/** 获取图片加载器（请确保App启动时已经完成NetUtil的初始化，否则该方法抛出IllegalStateException） */
	public static final ImageLoader getImageLoader() {
		// Built once on first use, with a memory bitmap cache on the shared queue.
		if (imageLoader == null)
			if (checkInitialized()) {
				imageCache = new BitmapMemoryCache();
				imageLoader = new ImageLoader(requestQueue, imageCache);
			}
		return imageLoader;
	}

	/** 将远程URL路径转换为服务器可访问的绝对路径 */
	public static final String resolveUrl(final String remoteUrl) {
		String url = null;
		if (TextUtils.isEmpty(remoteUrl))
			url = null;
		else {
			// "http" also matches "https". A relative path such as "img/a.png" is appended to
			// baseUrl with no separator added.
			url = remoteUrl.startsWith("http") ? remoteUrl : baseUrl.concat(remoteUrl);
			Log.v(TAG, url);
		}
		return url;
	}

	/** 获取"新手指南"网页的url地址 */
	public static final String getGuideUrl(Context context) {
		String appendedUrl = context.getString(R.string.app_server_guide_url, baseUrl);
		Log.v(TAG, appendedUrl);
		return appendedUrl;
	}

	/** 使用默认的错误处理发送网络请求 */
	public static final void sendRequest(Map<String, String> params,
			Response.Listener<JSONObject> onResponse) {
		sendRequest(params, onResponse, DefaultErrorListener.TOAST_LISTENER);
	}

	/** 完整的发送网络请求方式 */
	public static final void sendRequest(Map<String, String> params, Response.Listener<JSONObject> onResponse,
			Response.ErrorListener onError) {
		// checkInitialized throws rather than returning false, so an uninitialized call fails
		// here.
		if (checkInitialized()) {
			RetryJsonRequest request = new RetryJsonRequest(
					NetUtil.buildSignedBody(params), onResponse, onError);
			requestQueue.add(request);
		}
	}

	/** 构建签名请求数据 */
	public static String buildSignedBody(Map<String, String> params) {
		// Works on a copy, so the caller's map, possibly the shared buffer, is left unchanged;
		// null values become "" before signing.
		Map<String, String> sortedParams = new HashMap<String, String>();
		if (params != null && params.size() > 0) {
			sortedParams.putAll(params);
			Iterator<String> keys = sortedParams.keySet().iterator();
			String key;
			while (keys.hasNext()) {
				key = (String) keys.next();
				if (sortedParams.get(key) == null)
					sortedParams.put(key, "");
			}
		}
		String finalString = null;
		try {
			finalString = GatewayUrlBuilder.buildUrl(apiUrl, gatewayKey, sortedParams);
			Log.v(TAG, finalString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return finalString;
	}

	/** 余额回调接口 */
	public interface BalanceCallback {
		public void onBalanceUpdated(double availableBalance);
	}

	/** 刷新余额 */
	public static void refreshBalance() {
		refreshBalance((BalanceCallback) null);
	}

	/** 刷新余额 */
	public static void refreshBalance(BalanceCallback callback) {
		// Uses the shared buffer; this is safe here because sendRequest copies the map in
		// buildSignedBody straight away. A current user must be set.
		Map<String, String> params = buildParams("225");
		params.put("id", BaseApplication.getInstance().getCurrentUser().getId());
		sendRequest(params, new BalanceResponseListener(callback));
	}
}
