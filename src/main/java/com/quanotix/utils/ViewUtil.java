/*
 * Static helpers for screens: empty checks and focus for inputs, toasts and dialogs, filling
 * TextViews from a bean's public fields by tag, and parsing numbers typed with commas.
 * loadImageAsync and loadAccountInfo start worker threads whose handlers bind to the caller's
 * looper; postWithProgress and sendRechargeRequest show a progress dialog, queue a Volley request
 * and leave closing that dialog to the listener pair they create.
 */
package com.quanotix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.privorix.app.BaseApplication;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.view.ConfirmDialog;
import com.quanotix.view.ToastManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONObject;

public class ViewUtil {

	/**
	 * Log tag shared by the listener and thread classes in this package.
	 */
	final static String TAG = ViewUtil.class.getSimpleName();
	
	public static boolean isEditTextEmpty(EditText et) {
		// Text is trimmed first, so a field holding only spaces counts as empty.
		return StringUtils.isEmpty(et.getText().toString().trim());
	}
	
	public static boolean isTextViewEmpty(TextView tv) {
		return StringUtils.isEmpty(tv.getText().toString().trim());
	}
	
	public static String getViewText(View v) {
		// Views that are not TextViews give an empty string instead of failing; EditText and
		// Button count as TextViews.
		return (v instanceof TextView)? ((TextView)v).getText().toString().trim(): "";
	}
	
	/**
	 * 将尺寸数值乘以屏幕密度后四舍五入
	 * @param context
	 * @param value 传入的尺寸数值
	 * @return 换算后的尺寸数值
	 */
	public static int dipToPx(Context context, float value) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 10.3 at density 2.0 gives 20.6 + 0.5 =
		// 21.1, so 21.
		return (int) (value * scale + 0.5f);
	}
	
	public static void showToast(Context c, String s) {
		ToastManager.getInstance().showText(s, c);
	}
	
	public static void showToast(String s) {
		ToastManager.getInstance().showText(s, BaseApplication.appContext);
	}
	
	public static void showToastWithDuration(Context c, String s, int durationInMS) {
		ToastManager.getInstance().showText(c, s, durationInMS);
	}
	
	public static void showToastWithDuration(String s, int durationInMS) {
		ToastManager.getInstance().showText(BaseApplication.appContext, s, durationInMS);
	}
	
	public static void showToastResId(Context c, int resId) {
		ToastManager.getInstance().showResource(resId, c);
	}
	/**
	 * 设置TextView / WebView， 根据content的类型（普通文本 /HTML）决定显示哪个view
	 * 
	 * @param content
	 * @param tv
	 * @param wv
	 */
	public static void setHtmlOrText(String content, TextView tv, WebView wv) {
		// Exactly one of the two views is left visible; HTML goes to the WebView with
		// DataHandler.baseUrl as base so relative links and images resolve against it.
		if (AppUtils.containsHtml(content)) {
			wv.loadDataWithBaseURL(DataHandler.baseUrl, content, "text/html", "utf-8", null);
			wv.getSettings().setJavaScriptEnabled(true);
			wv.setWebChromeClient(new WebChromeClient());
			
			tv.setVisibility(View.GONE);
			wv.setVisibility(View.VISIBLE);
		} else {
			tv.setText(content);
			
			wv.setVisibility(View.GONE);
			tv.setVisibility(View.VISIBLE);
		}
	}
	
	public static void setTimeText(String textInMS, TextView v) {
		// Blank input shows zero seconds; other input must be a whole number of milliseconds,
		// otherwise Long.parseLong throws NumberFormatException to the caller.
		if (AppUtils.isBlank(textInMS)) {
			v.setText("0秒");
		} else {
			long duration = Long.parseLong(textInMS);
			v.setText(AppUtils.formatDuration(duration));
		}
	}
	
	public static void focusAndShowKeyboard(EditText mView) {
		mView.setFocusable(true);
		mView.setFocusableInTouchMode(true);
		mView.requestFocus();
		InputMethodManager imm = (InputMethodManager)mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so it opens the keyboard when hidden but can
		// close it if it is already showing.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Each TextView's tag names a public field of bean, looked up with getField so inherited
	 * public fields count too; nested groups are handed to the ViewGroup overload.
	 */
	public static void setTextByTag(View[] vs, Object bean) {
		for (View view : vs) {
			if(view instanceof ViewGroup) {
				setTextByTag((ViewGroup)view, bean);
			} else if (view instanceof TextView) {
				try {
					Class<?> clazz = bean.getClass();
					TextView mView = (TextView) view;
						Field field;
						field = clazz.getField(String.valueOf(mView.getTag()));
						Object invoke = field.get(bean);
						mView.setText(String.valueOf(invoke));	
					} catch (Exception ex) {
						//Field不存在，保持原样
						Log.w(TAG, "setTextByTag()Field ex = " + ex.getMessage());
						// Any failure, including a null tag, a null bean or a missing field,
						// leaves this view unchanged and moves on to the next.
						continue;
					}
			}
		}
	}
	
	public static void setTextByTag(ViewGroup vg, Object bean) {
		// A null group or bean is logged and ignored rather than thrown.
		if (bean == null || vg == null) {
			Log.w(TAG, "setTextByTag( ) vg = " + vg + " ,bean= " + bean);
			return;
		}
		
		Class<?> clazz = bean.getClass();
		
		// Depth-first over children: nested groups recurse with the same bean, so one call fills a
		// whole layout.
		for (int j = 0; j < vg.getChildCount(); j++) {
			View v = vg.getChildAt(j);
			if (v instanceof ViewGroup) {
				setTextByTag((ViewGroup)v, bean);
			} else if (v instanceof TextView) {
				Object tag = v.getTag();
				// Untagged TextViews are left as they are.
				if (tag == null) {
					continue;
				}
				TextView tv = (TextView) v;
				try {
					Field field;
					field = clazz.getField(tag.toString());
					String value = String.valueOf(field.get(bean));
					// Blank values show as --, so an empty string field gives -- rather than an
					// empty label.
					if (AppUtils.isBlank(value)) {
						value = "--";
					}
					tv.setText(value);	
				} catch (Exception ex) {
					Log.w(TAG, "setTextByTag()"+" 错误 tag  = " + tag);
					continue;
				}
			} 
		}
	}
	
	/**
	 * Starts a new thread per call; must run on a thread with a Looper, usually the UI thread,
	 * because the thread's handler is created here.
	 */
	public static void loadImageAsync(final ImageView iv, final String imgUrl) {
		ImageLoadThread thread = new ImageLoadThread(iv, imgUrl);
		thread.start();
	}
	
	public static double getDoubleFromView(TextView v) {
		String string = getViewText(v).trim();
		// Commas are removed as thousands separators: 1,234.50 becomes 1234.50 and parses to
		// 1234.5; text that is not a number yields 0.
		string = string.replace(",", "");
		if (NumberUtils.isNumber(string)) {
			return Double.parseDouble(string);
		}
		return 0;
	}
	
	public static double getDoubleFromEdit(EditText v) {
		String string = getViewText(v).trim();
		String newStr = string.replace(",", "");
		if (NumberUtils.isNumber(newStr)) {
			return Double.parseDouble(newStr);
		}
		return 0;
	}
	
    public static void showTwoButtonDialog(Context c, String title,String message, 
    		View.OnClickListener positiveListener, String positiveText) {
		new ConfirmDialog(c).showWithButtons(title, message, 
				positiveListener, positiveText);
	}
    
	public static void showAlertDialog(Context c, String title, String message, 
			DialogInterface.OnClickListener okListener) {
			AlertDialog.Builder b = new AlertDialog.Builder(c);
			b.setTitle(title);
			b.setMessage(message);
			b.setPositiveButton("确定", okListener);
			b.setNegativeButton("取消", null);
			Dialog d = b.create();
			// The cancel button has no listener, so it only closes the dialog; touches outside do
			// not close it, though back still cancels it.
			d.setCanceledOnTouchOutside(false);
			d.show();
	}
	
	public static void showMessageDialog(Context c, String message) {
		new ConfirmDialog(c).showMessage(message);
	}
	
	public static void loadAccountInfo(Context c, final TextView tvAccountSum,
			final TextView tvUsableAmount) {
	        
        // The thread's handler binds to the looper of the calling thread, so call this where views
        // may be touched, usually the UI thread.
        AccountThread thread = new AccountThread(tvAccountSum, tvUsableAmount);
        thread.start();
	}
	
	/**
	 * @param mMap
	 * @return true:有某些值为空（已提示并聚焦到该输入框）
	 * return false:全部填充完整
	 */
	public static boolean focusFirstEmptyField(Map<String, EditText> mMap) {
		if (mMap != null) {
			// Keys are the prompt texts shown as toasts; the first empty field in the map's
			// iteration order wins, so an ordered map such as LinkedHashMap gives a fixed order.
			for (String key : mMap.keySet()) {
				EditText editText = mMap.get(key);
				if (ViewUtil.isEditTextEmpty(editText)) {
					ViewUtil.showToast(BaseApplication.appContext, key);
					ViewUtil.focusAndShowKeyboard(mMap.get(key));
					return true;
				}
			}
		}
		// A null or empty map, or one with every field filled, returns false.
		return false;
	}
	
	public static boolean checkEmptyAndFocus(EditText editText, String tips){
		
		boolean hasEmpty = false;
		
		if (ViewUtil.isEditTextEmpty(editText)) {
			
			hasEmpty = true;
			
			ViewUtil.showToast(BaseApplication.appContext, tips);
			ViewUtil.focusAndShowKeyboard(editText);
			
		}
		
		return hasEmpty;
		
	}

	public static void postWithProgress(final Activity activity, RequestQueue requestQueue, Map<String, String> params, boolean isFinish) {
		// The dialog is handed to both listeners, which dismiss it whichever way the request ends;
		// isFinish becomes closeOnSuccess for the result dialog.
		Dialog dialog = ActivityNavigator.createProgressDialog(activity, "处理中...");  
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Response.Listener<JSONObject> listener = new ResponseDialogListener(dialog, isFinish, activity);
		Response.ErrorListener errorListener = new ErrorDialogListener(dialog, activity);
			
		// The request target is built by DataHandler.postForm from params; Volley then calls
		// exactly one of the two listeners.
		Request<?> request = new RetryJsonRequest(DataHandler.postForm(params), null, listener, errorListener);
		requestQueue.add(request);	
}	
	
	public static void sendRechargeRequest(final Activity activity, RequestQueue requestQueue,
			Map<String, String> params, int operatorType, boolean finishOnSuccess) {
		// Same flow as postWithProgress but with the Yeepay listeners, which also get operatorType
		// and params to build the payment page intent on success.
		Log.v(TAG, "sending Process To Yeepay, operatorType="+ operatorType);
		Dialog dialog = ActivityNavigator.createProgressDialog(activity, "处理中..."); 
			
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	
		Response.Listener<JSONObject> listener = new YeepayResponseListener(dialog, activity, operatorType, params, finishOnSuccess);
		
		Response.ErrorListener errorListener = new YeepayErrorListener(dialog, activity);
			
		Request<?> request = new RetryJsonRequest(DataHandler.postForm(params), null, listener, errorListener);
		requestQueue.add(request);	
	}	
	
	/**
	 * Shared formatter for the pull-to-refresh label, month-day and hour:minute; Locale.US keeps
	 * the digits ASCII.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",Locale.US);
	
	public final static void setRefreshTime(final PullToRefreshBase<? extends View> mPull) {
		
		if (mPull != null) {
			mPull.setLastUpdatedLabel(dateFormat.format(new Date()));
		}
		
	}

	/**
	 * 设置不同的产品标识
	 * @param v
	 * @param type
	 */
	public static void setProductBadge(ImageView v, int type, boolean isNew) {
		// Made visible first so a view hidden earlier, as in a reused list row, shows again; type
		// 1 without isNew hides it, and types outside 1 to 4 keep the current background.
		v.setVisibility(View.VISIBLE);
		switch (type) {
		case 1://新手标
			if (isNew) {
				v.setBackgroundResource(R.drawable.ic_product_new);
			} else {
				v.setVisibility(View.GONE);
			}
			
			break;
		case 2:// 速盈
			v.setBackgroundResource(R.drawable.ic_product_fast);
			break;
		case 3:   // 智投
			v.setBackgroundResource(R.drawable.ic_product_smart);
			
			break;
		case 4: //安心
			v.setBackgroundResource(R.drawable.ic_product_safe);
			break;
		default:
			break;
		}
	}
	
}
