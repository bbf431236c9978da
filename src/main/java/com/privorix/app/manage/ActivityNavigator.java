/*
 * Starts screens and builds dialogs from static helpers, so no instance is ever created. The map
 * overloads turn their extras into an Intent through buildIntent, and the Bundle overload copies a
 * ready Bundle. The create* methods only configure a dialog and leave show() to the caller, while
 * the showDialog overloads display at once.
 */
package com.privorix.app.manage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privorix.wyxt.R;
import com.quanotix.view.ConfirmDialog;

import java.util.Map;

/**
 * 界面跳转与对话框。create* 返回未显示的对话框，由调用方 show()。
 */
public class ActivityNavigator {

	public static void startActivity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	/**
	 * 参数作为 extras 传递，值为 String、Integer 或 Boolean
	 */
	public static void startActivity(Activity activity, Class<?> cls, Map<String, Object> extras) {
		activity.startActivity(buildIntent(activity, cls, extras));
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode,
			Map<String, Object> extras) {
		activity.startActivityForResult(buildIntent(activity, cls, extras), requestCode);
	}

	public static void startActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		// The Bundle's entries are copied into the Intent's extras, so the caller builds the whole
		// set of extras beforehand.
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * The extras map must not be null, because its entries are read straight away.
	 */
	private static Intent buildIntent(Context context, Class<?> cls, Map<String, Object> extras) {
		Intent intent = new Intent(context, cls);
		for (Map.Entry<String, Object> e : extras.entrySet()) {
			Object value = e.getValue();
			if (value instanceof Integer) {
				intent.putExtra(e.getKey(), (Integer) value);
			} else if (value instanceof Boolean) {
				intent.putExtra(e.getKey(), (Boolean) value);
			} else {
				// Any value that is neither an Integer nor a Boolean is cast to String, so a Long,
				// for example, throws ClassCastException here. A null value passes the cast and is
				// stored as a null String extra.
				intent.putExtra(e.getKey(), (String) value);
			}
		}
		return intent;
	}

	/** 加载中对话框 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		return dialog;
	}

	/**
	 * The resource id is resolved to text through the context, then handled like the String
	 * overload.
	 */
	public static Dialog createLoadingDialog(Context context, int resId) {
		return createLoadingDialog(context, context.getString(resId));
	}

	/** 处理中对话框 */
	public static Dialog createProgressDialog(Context context, Object msg) {
		// String.valueOf turns any object into text, so a null msg shows the word "null" rather
		// than failing.
		return createLoadingDialog(context, String.valueOf(msg));
	}

	/** 以 content 为内容的对话框，立即显示 */
	public static Dialog showDialog(Context context, View content) {
		// Uses the app's no-title style and calls show() here, unlike the create* helpers.
		Dialog dialog = new Dialog(context, R.style.DialogNoTitlebar);
		dialog.setContentView(content);
		dialog.show();
		return dialog;
	}

	/** 提示对话框，立即显示；title 为 null 时用默认标题 */
	public static void showDialog(Context context, String title, String msg) {
		new ConfirmDialog(context).showWithButtons(title, msg, null, null);
	}

	/** 带确定按钮的提示对话框 */
	public static Dialog createDialog(Context context, String title, String msg,
			boolean cancelable, View.OnClickListener ok) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.configure(title, msg, ok, null);
		// When cancelable is false, the Back key does not close the dialog, so the user has to
		// press OK.
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
