/*
 * Hosts a payment gateway page inside a WebView and reports the outcome back to the calling
 * screen. initData builds a hidden POST form from the req, sign and url extras that createIntent
 * packed, and the page submits itself. PageClient follows each load: it shows a full loading view
 * when the URL crosses into or out of a /member/ path and a progress dialog otherwise, and it arms
 * a timeout on MessageHandler that onPageFinished cancels. When a /PaymentAction/ page finishes,
 * injected script hands its HTML to InJavaScriptGetHtml.showSource, which parses the JSON, sets
 * the result and either finishes or shows a dialog.
 */
package com.privorix.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.privorix.analytics.ActivityTracker;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.app.ui.invest.BuyDebtsActivity;
import com.privorix.app.ui.invest.BuyProductActivity;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.ViewUtil;
import com.quanotix.view.MyWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在此处用js写表单，然后直接提交表单到易宝的页面。
 */
public class WebViewActivity extends BaseActivity implements MyWebView.OnScrollChangedListener {
	private static final String LOG_TAG = "WebViewActivity";

	/**
	 * Intent extra keys read later by handleBack and showSource; createIntent does not fill any of
	 * these four, so the caller must add them to the returned intent.
	 */
	public static final String INVEST_AMOUNT_KEY = "investAmount";
	
	public static final String PHONE_KEY = "phone";
	
	public static final String REQUEST_NO_KEY = "requsetNo";
	
	public static final String RECHARGE_AMOUNT_KEY = "rechargeAmount";
	
	/** The Webview need to be set. */
	private MyWebView webView;
	private Button backButton;
	
	/** The loading view to show. */
	View loadingView;
	int step = 1;
	
	/** Handler to manage message, see {@link MessageHandler} for more info. */
	private MessageHandler handler = new MessageHandler();
	
	/** Used to send the order status query. */
	private RequestQueue requestQueue10;

	/** Key of the request payload passed from last activity. */
	private static final String REQ_KEY = "req";
	
	/** The sign of the {@link #REQ_KEY}. */
	private static final String SIGN_KEY = "sign";

	/** The url key for intent. */
	private static final String URL_KEY = "url";
	
	/** Dialog to show loading status. */
	Dialog loadingDialog;
	
	private String faName;

	private int operatorType;

	/** Current operator. */
	private static final String OPERATOR_TYPE_KEY = "operatorType";
	
	/** Key of the activity name of the activity who started WebViewActivity. */
	private static final String FA_NAME_KEY = "faname";

	/** Timeout value for the whole process. */
	public static final long TIMEOUT_MS = 40000L;
	
	/** Retrieve the intent, use helper method to help me perform. */
	public static Intent createIntent(Activity activity,
			String req, String url, String sign, int operatorType) {
		// Returns null when activity is null. Otherwise the caller's simple class name is stored
		// under FA_NAME_KEY, so handleBack, showLoading and showSource can branch on which screen
		// started the flow.
		Intent intent;
		if (activity == null) {
			intent = null;
		} else {
			intent = new Intent(activity, WebViewActivity.class);
			Bundle extras = new Bundle();
			extras.putString(URL_KEY, url);
			extras.putString(REQ_KEY, req);
			extras.putString(SIGN_KEY, sign);
			extras.putInt(OPERATOR_TYPE_KEY, operatorType);
			extras.putString(FA_NAME_KEY, activity.getClass().getSimpleName());
			
			intent.putExtras(extras);
		}
		return intent;
	}
	
	/**
	 * Created during activity construction, so it runs on the main thread; resets and the
	 * timeout's finish therefore happen on the UI thread. MSG_RESET is sent by showSource and
	 * MSG_TIMEOUT by onPageStarted.
	 */
	private class MessageHandler extends Handler {
		public final int MSG_RESET = 0;
		
		private final int MSG_TIMEOUT = 1;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESET:
				resetWebView();
				break;
				
			// Fires TIMEOUT_MS after a page start unless onPageFinished or onDestroy removed it
			// first. The result code is still RESULT_OK, with the timeout text under "rs", so
			// RESULT_OK alone does not mean the payment succeeded.
			case MSG_TIMEOUT:
				ViewUtil.showToastWithDuration(context, "处理超时", 3000);
				resetWebView();
				
				Intent i = new Intent();
				i.putExtra("rs", "处理超时");
				setResult(Activity.RESULT_OK, i);
				finish();
				break;
			}
		}
	}
	

	/**
	 * For entries from BuyProductActivity or BuyDebtsActivity, sends an opt 209 query with the
	 * stored user id and the request number extra. A non-cancelable loading dialog is shown unless
	 * one is already up, and the two listeners decide what follows. Any other entry simply
	 * finishes. faName is set in initData, so this must not run before it; the view argument is
	 * not read.
	 */
	void handleBack(View v) {
		Log.i(LOG_TAG, "当前url:" + webView.getUrl());
		String requsetNo = getIntent().getStringExtra(REQUEST_NO_KEY);
		if (faName.equals(BuyProductActivity.class.getSimpleName()) || faName.equals(BuyDebtsActivity.class.getSimpleName())) {
			Map<String, String> params = DataHandler.buildOptParams("209");
			params.put("userId", AppPreferences.getString("keyUserId"));
			params.put("requestNo", requsetNo);
			if (loadingDialog == null || !loadingDialog.isShowing()) {
				loadingDialog = ActivityNavigator.createLoadingDialog(context, "请稍等...");
				loadingDialog.setCancelable(false);
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
			}
			RetryJsonRequest requestObj = new RetryJsonRequest(
					DataHandler.postForm(params), null,
					new RechargeStatusListener(this),
					new RechargeQueryErrorListener(this));
			requestQueue10.add(requestObj);
		} else {
			finish();
		}
	}

	/**
	 * Reset the webview, means doing some cleaning and resetting. For more
	 * information, see according APIs for more information.
	 */
	private final void resetWebView() {
		// Replaces the page with about:blank. onPageStarted and onPageFinished both skip
		// about:blank, so this reset never arms a timeout, changes currentUrl or reinjects
		// scripts.
		webView.stopLoading();
		webView.loadUrl("about:blank");
		webView.clearFormData();
	}

	/**
	 * Keeps per-load state across callbacks. currentUrl from the previous start decides
	 * isFirstConnect, and onPageFinished reads the isFirstConnect, loadStartTime and isPaymentPage
	 * values that onPageStarted set for the same load.
	 */
	class PageClient extends WebViewClient {
		/** The delay time to hide the loading view. */
		private static final long DELAY_MS = 2500L;

		private long loadStartTime;
		
		/** Indicate whether this time is to connect to another server. */
		private boolean isFirstConnect = false;

		private String currentUrl;

		private ProgressDialog progressDialog;
		
		private ImageView loadingImage;
		
		private boolean isPaymentPage;

		AnimationDrawable loadingAnimation;
		
		final WebViewActivity webViewActivity = WebViewActivity.this;

		private Runnable hideLoadingTask = new HideLoadingRunnable(this);

		private PageClient() {}

		/**
		 * Check whether exactly one of the two urls is a member page, which
		 * means the loading moves between servers.
		 * 
		 * @param lastUrl
		 *            the last loading page.
		 * @param newUrl
		 *            the current loading page
		 * @return true if exactly one of the urls is a member page, or else
		 *         false. If any one of the variables is empty or null, the
		 *         method returns false.
		 */
		private boolean isServerChanged(String lastUrl, String newUrl) {
			// On the very first load currentUrl is still null, so it counts as no server change
			// and the first page gets the progress dialog, not the loading view.
			if (TextUtils.isEmpty(lastUrl) || TextUtils.isEmpty(newUrl)) {
				return false;
			}
			
			// Exclusive-or of the two tests. For example, .../member/a followed by .../pay gives
			// true, while two /member/ URLs or two non-member URLs give false.
			return isMemberUrl(lastUrl) && !isMemberUrl(newUrl)
					|| !isMemberUrl(lastUrl) && isMemberUrl(newUrl);
		}

		/** Judge whether the url is to access the page under member/. 
		 *  Somehow strange, should I use "endwith" instead of "contains"?
		 **/
		private final boolean isMemberUrl(String url) {
			// A plain substring match, so /member/ anywhere in the URL, including its query
			// string, counts.
			return TextUtils.isEmpty(url) ? false : url.contains("/member/");
		}
		
		/**
		 * Inflates the ViewStub only on first use and keeps it in loadingView, picking the title
		 * from the faname extra. The animation image is also looked up once. rotateBackground only
		 * ever sets a 180 degree rotation, so once flipped the image stays flipped for later
		 * shows.
		 */
		private void showLoading(final String newUrlString, boolean rotateBackground) {
			loadStartTime = System.currentTimeMillis();

			titleView.setVisibility(View.GONE);

			if (loadingView == null) {
				ViewStub vs = (ViewStub) findViewById(R.id.webview_viewstub_loading);
				loadingView = vs.inflate();

				/** All UI updates within the "if statement" is under loading process. */
				findTextViewIn(loadingView, R.id.yeepay_loading_tv_connecting).setText(Html.fromHtml(getString(R.string.yeepay_webloading_connecting)));
				String title;
				String operatorName = getIntent().getStringExtra("faname");
				if (operatorName.equals(BuyProductActivity.class.getSimpleName())) {
					title = getString(R.string.yeepay_webloading_title_buy);
				} else if (operatorName.equals(BuyDebtsActivity.class.getSimpleName())) {
					title = getString(R.string.yeepay_webloading_title_transfer);
				} else {
					title = getString(R.string.yeepay_webloading_title_default);
				}
				findTextViewIn(loadingView, R.id.yeepay_loading_tv_title).setText(title);
			}
			if (loadingImage == null ||  loadingAnimation == null) {
				loadingImage = (ImageView) loadingView.findViewById(R.id.yeepay_img_animation);
				loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
			}
			if (rotateBackground) {
				loadingImage.setRotation(180);
			}
			loadingView.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		}

		@Override
		@SuppressLint("JavascriptInterface")
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			// about:blank loads come from resetWebView.
			if (url.equalsIgnoreCase("about:blank")) {
				Log.w(LOG_TAG, "onPageStarted: Loading blank page, skipping all process logic.");
			} else {
				isFirstConnect = isServerChanged(currentUrl, url);
				Log.d(LOG_TAG, "onPageStarted: currentUrl=" + url + ", isFirstConnectBetweenServers?" + isFirstConnect);
				currentUrl = url;

				/** Show the loading view when switching servers, otherwise a progress dialog. */
				isPaymentPage = url.contains("/PaymentAction/");
				if (isFirstConnect) {
					// The animation image is flipped for payment pages and for URLs ending in
					// /callBack.
					showLoading(url, isPaymentPage || url.endsWith("/callBack"));
				} else {
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(context);
						progressDialog.setTitle(R.string.yeepay_processing_dialog_title);
						progressDialog.setMessage(getString(R.string.yeepay_processing_dialog_msg));
						progressDialog.setCanceledOnTouchOutside(false);
					}
					progressDialog.show();
				}
				
				//维持超时机制
				handler.sendEmptyMessageDelayed(handler.MSG_TIMEOUT, TIMEOUT_MS);
			}
		}

		/**
		 * Acts only on /member/ pages and only for operatorType 1, 9, 38 or 13. The string
		 * resource is formatted with the base URL and the type name, then run through a
		 * javascript: URL. Any other type, including the default 0, injects nothing.
		 */
		private final void injectUiRevisionJs(String url) {
			if (!TextUtils.isEmpty(url) && isMemberUrl(url)) {
				String revisionType = null;
				
				switch(operatorType) {
				case 1:
					revisionType = "register";
					break;
					
				case 9:
					revisionType = "debt";
					break;
					
				case 38:
					revisionType = "tender";
					break;
					
				case 13:
					revisionType = "withdraw";
					break;
				}
				
				if (revisionType != null) {
					final String js = getString(R.string.yeepay_addtional_uirevision_js, DataHandler.baseUrl, revisionType);
					Log.d("WebViewActivity.UIRevisionJS", js);
					webView.loadUrl("javascript:" + js);
				}
			}
		} 
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.d(LOG_TAG, "onPageFinished: " + url);
			
			if (!url.equalsIgnoreCase("about:blank")) {
				/** For some strange reasons, we try to change some ui for now. */
				injectUiRevisionJs(url);
				
				if (isFirstConnect) {
					/** Calculate necessary delay time(in case there were no delay and user may think something wrong),and send message. */
					long delayMillis = DELAY_MS - (System.currentTimeMillis() - loadStartTime);
					// A load longer than 2500 ms makes the value negative; it is then replaced by
					// a full DELAY_MS wait rather than zero.
					if (delayMillis < 0) {
						Log.w(LOG_TAG, "delayMillis is so strange, what happened？");
						delayMillis = DELAY_MS;
					}
					Log.d(LOG_TAG, "Sending message, delayMillis=" + delayMillis);
					handler.postDelayed(hideLoadingTask, delayMillis);
				} else {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}

				// 下面是易宝出来之后html的处理
				if (isPaymentPage) {
					// Sends the inner HTML of the html element, wrapped in head tags, to
					// showSource through the localObj interface registered in initViews.
					// resetWebView is called right after the script is queued.
					webView.loadUrl("javascript:window.localObj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
					Log.i(LOG_TAG, "The showSource javascript has been executed.");
					
					resetWebView();
				}

				/** Clean the pending timeout messages. */
				handler.removeMessages(handler.MSG_TIMEOUT);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every navigation in this same WebView instead of handing it to another app.
			// Returning true tells WebView the app handled it.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.e(LOG_TAG, "onReceivedError: errorcode=" + errorCode + ",url=" + failingUrl);
			if (loadingAnimation != null) {
				loadingAnimation.stop();
			}
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
				ViewUtil.showToastResId(context, R.string.yeepay_webloading_warn_loaderror);
				finish();
			}
		}
	}

	/**
	 * Logs JavaScript alert, confirm and prompt messages, then defers to WebChromeClient's default
	 * handling.
	 */
	private class ChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {

			Log.d(LOG_TAG, "onJsAlert() " + message);
			return super.onJsAlert(view, url, message, result);
		}


		@Override
		public boolean onJsConfirm(WebView view, String url,
				String message, JsResult result) {

			Log.d(LOG_TAG,"onJsConfirm() message: " + message + " ,result:" + result);

			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {

			Log.d(LOG_TAG,"onJsPrompt()" + "message: " + message + " ,defalut: "
					+ defaultValue + ", result:" + result);
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. While the loading view is visible it is ignored; otherwise it
		// goes through handleBack. Other keys get the default handling.
		boolean retValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
				Log.v(LOG_TAG, "User click BACK button while mLoadingView is showing.");
			} else {
				handleBack(null);
			}
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		// requestQueue comes from BaseActivity; handleBack queues its status queries on this
		// reference.
		requestQueue10 = requestQueue;
		titleView.setText("易宝资金");
		backButton = findButton(R.id.title_back_btns);
		webView = (MyWebView) findView(R.id.webView);
		// "localObj" must match the name used by the script in onPageFinished. JavaScript must be
		// enabled for both the auto-submitting form and that script.
		webView.addJavascriptInterface(new InJavaScriptGetHtml(), "localObj");
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);

		webView.setWebViewClient(new PageClient());
		webView.setWebChromeClient(new ChromeClient());
		
		backButton.setOnClickListener(new QueryOrderClickListener(this));
	}
	
	@Override
	protected void initListeners() {
		webView.setOnScrollChangeListener(this);
	}

	/**
	 * Reads the extras written by createIntent. A missing faName becomes an empty string, so the
	 * later equals checks never meet null. An operatorType of 0 means the caller omitted it and
	 * leaves injectUiRevisionJs inactive.
	 */
	@Override
	protected void initData() {
		/** The yee pay req parameters. */
		String req = getIntent().getStringExtra(REQ_KEY);

		/** Yee pay sign */
		String sign = getIntent().getStringExtra(SIGN_KEY);

		/** The yee pay url. */
		String url = getIntent().getStringExtra(URL_KEY);
		
		/** Update the faName. */
		faName = getIntent().getStringExtra(FA_NAME_KEY);
		if (faName == null) {
			Log.w(LOG_TAG, "Entry not specified, using blank.");
			faName = "";
		}
		
		/** Yee operator */
		operatorType = getIntent().getIntExtra(OPERATOR_TYPE_KEY, 0);
		Log.d(LOG_TAG, "mCurrentOperator=" + operatorType);
		if (operatorType == 0) {
			Log.e(LOG_TAG,
					"Do not use default value as yee operator, check it carefully.");
		}

		/** Load the url, start the yee pay process. */
		loadDataSubmit(url, req, sign);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Builds a page holding a POST form with req and sign as hidden fields and a script that
	 * submits it on load. The gateway therefore receives a real form post whose origin is
	 * DataHandler.baseUrl. Double quotes in req become &quot; so the value attribute stays closed.
	 * req must not be null.
	 */
	private void loadDataSubmit(String url, String req, String sign) {
		String html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><title></title></head><body><form action=\"" + url + "\" id=\"frm1\" method=\"post\">" + "<input type=\"hidden\" id=\"req\" name=\"req\" value=\"" + req.replace("\"", "&quot;") + "\" /><input type=\"hidden\" id=\"sign\" name=\"sign\" value=\"" + sign
				+ "\" /></form>" + "<script language=\"javascript\">document.getElementById(\"frm1\").submit();</script></body></html>";

		Log.d(LOG_TAG, "loadDataSubmit() html = " + html);

		webView.loadDataWithBaseURL(DataHandler.baseUrl, html, "text/html", "utf-8", null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_yeepay;
	}

	/** Get show source from all JS and handle the html. */
	public final class InJavaScriptGetHtml {

		final WebViewActivity webViewActivity = WebViewActivity.this;

		@JavascriptInterface
		public void showSource(String html) {
			Log.d("WebViewActivity.HTML", html);

			/** Remove html tags for json analyse. */
			String result = AppUtils.stripHtmlTags(html);
			Log.d("WebViewActivity.HTML.result ", result);
			
			// Empty text after stripping leaves nothing to parse, so it returns without setting a
			// result or resetting the page.
			if (result.length() == 0) {
				//神奇的空数据。
				Log.e(LOG_TAG, "Strange html, should it be blank?");
				return;
			}

			try {
				JSONObject json = new JSONObject(result);
				OpenAccountClickListener confirmListener = new OpenAccountClickListener(this, json);
				String msg = json.getString("msg");
				// A msg shorter than three characters with error 0 is shown as a generic success
				// text, and opt 144 overrides it with a withdrawal text. These replacements affect
				// only the dialog and msg_money, because the result intent carries the raw msg. A
				// missing msg, or a missing error when msg is short, throws JSONException, which
				// is caught below.
				if (msg.length() < 3 && json.getInt("error") == 0) {
					// 对于不返回错误信息只返回error为0的提醒.
					msg = "操作成功";											
				}
				
				/** 安慰提现成功 **/
				if (json.optInt("opt") == 144) {
					msg = "提现已提交成功，请等待银行到账。";
				}

				Intent intent = new Intent();
				intent.putExtra("msg", json.optString("msg"));
								
				// The result code is RESULT_OK when the raw msg contains 成功; otherwise it is the
				// JSON error number. For example, error 5 gives result code 5, and an absent error
				// gives 0, the same value as RESULT_CANCELED.
				if (json.optString("msg").contains("成功")) {
					setResult(Activity.RESULT_OK, intent);
				} else {
					setResult(json.optInt("error"), intent);
				}

				String actualRequestMethod = json.optString("opt");
				Log.d("WebViewActivity.InJavaScriptGetHtml", "showSource() " + actualRequestMethod);
				Log.d(LOG_TAG,  "actualRequestMethod=" + actualRequestMethod + ";调用易宝接口的activity名称是：" + faName);
				
				// Opt codes 201, 213 and 208 end with either a dialog or a finish with a specific
				// message. Every other opt records analytics, stores flags in preferences and
				// finishes.
				if (actualRequestMethod.equals("201") 
						|| actualRequestMethod.equals("213")
						|| actualRequestMethod.equals("208") ) {
					Intent tmp = new Intent();
					// 说明是充值才要这样做。
					if (actualRequestMethod.equals("208")) 
					{
						String rechargeAmount = getIntent().getStringExtra(RECHARGE_AMOUNT_KEY);
						Log.d(LOG_TAG, "Recharge amount:" + rechargeAmount);
						
						// An empty or missing recharge extra leaves amount null and skips
						// tracking. Tracking sends the whole-number part, so 99.9 is sent as 99.
						Double amount = TextUtils.isEmpty(rechargeAmount) ? null : Double.parseDouble(rechargeAmount);
						
						// From a purchase screen, the earlier result is replaced with a fixed
						// success message and the activity finishes without a dialog.
						if (faName.equals(BuyProductActivity.class.getSimpleName()) || faName.equals(BuyDebtsActivity.class.getSimpleName())) {
							tmp.putExtra("msg", "充值成功");
							setResult(Activity.RESULT_OK, tmp);
							
							//投资充值金额友盟统计
							if (amount != null) {
								ActivityTracker.trackEvent(
										context, 
										"recharge", 
										"投标",
										amount.intValue());
							}
							finish();
						} else {
							//普通充值金额友盟统计
							if (amount != null) {
								ActivityTracker.trackEvent(
										context, 
										"recharge", 
										"余额",
										amount.intValue());
							}
							
							Dialog dialog = ActivityNavigator.createDialog(activity, null, msg, false, confirmListener);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
						}
					} else if (actualRequestMethod.equals("201") && faName.equals(RegisterActivity.class.getSimpleName())) {
						//直接返回托管账户开户成功,传回注册activity
						AppPreferences.putString("autoLoginSign", json.getString("sign"));
						AppPreferences.putString("userName", getIntent().getStringExtra("phone"));
						tmp.putExtra("msg", "注册开户成功");
						setResult(Activity.RESULT_OK, tmp);
						Log.i(LOG_TAG, "这里判断是注册开户！操作成功，马上返回！");
						finish();
					}
					else 
					{
						Log.d(LOG_TAG, "我在鬼知道什么分支");
						Dialog dialog = ActivityNavigator.createDialog(activity, null, msg, false, confirmListener);
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
				}
				else {
					// A missing or empty invest amount counts as 0. Integer.parseInt needs a
					// whole-number string such as "500".
					String investAmount;
					investAmount = getIntent().getStringExtra(INVEST_AMOUNT_KEY);
					if (investAmount == null || investAmount.equalsIgnoreCase("")) {
						investAmount = "0";
					}
					Log.i(LOG_TAG, "计算umeng投资金额："+investAmount);
					if (actualRequestMethod.equals("203")) {
						ActivityTracker.trackEvent(
								context, 
								"buy", 
								"投标",
								Integer.parseInt(investAmount));
					} 
					else if(actualRequestMethod.equals("34")) {
						ActivityTracker.trackEvent(
								context, 
								"buy", 
								"竞拍", 
								Integer.parseInt(investAmount));
					}
					else if(actualRequestMethod.equals("144")) {
						ActivityTracker.trackEventWithAttributes(
								context, 
								"withdraw", 
								new HashMap<String, String>(), 
								Integer.parseInt(investAmount));
					}
					
					// These entries carry msg and the change flags past finish, for whichever
					// screen reads them.
					AppPreferences.putString("msg_money", msg);
					AppPreferences.putBoolean("show_dialog", true);
					AppPreferences.putBoolean("AmountChange", true);
					finish();
				}

				// 发送一个消息来重置
				handler.sendEmptyMessage(handler.MSG_RESET);
			} catch (JSONException e) {
				Log.w(LOG_TAG, "Server returns bad HTML.");
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		float webViewContentHeight = webView.getContentHeight()
				* webView.getScale();// webview的高度
		float webViewCurrentHeight = (webView.getHeight() + webView
				.getScrollY());// 当前webview的高度
		float v = webViewContentHeight - webViewCurrentHeight;
		if (v == 0) {
		}
		
		// Hides the back button once the page is scrolled more than 60 pixels down and shows it
		// again near the top.
		if (t > 60) {
			backButton.setVisibility(View.GONE);
		} else {
			backButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any pending timeout so it cannot call finish or touch the WebView after
		// destruction.
		handler.removeMessages(handler.MSG_TIMEOUT);
		super.onDestroy();
	}
	

}
