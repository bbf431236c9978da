/*
 * Modal dialog with a single confirm view; neither the back key nor a touch outside closes it.
 * Confirm clears the stored login flag and user ids, finishes the other activities, logs out and
 * opens LoginActivity with needGoMain set. It then closes itself and the gesture unlock screen.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;

/**
 * 手势输错的dialog
 *
 */
public class GestureErrorDialog extends Dialog implements android.view.View.OnClickListener{
	/*
	 * 确认
	 */
	private TextView confirmView;
	
	/**
	 * Used to start LoginActivity and later cast to UnlockGesturePasswordActivity, so the dialog
	 * must be created with that activity as its context.
	 */
	private Context context;

	public GestureErrorDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public GestureErrorDialog(Context context,int theme) {
		super(context,theme);
		this.context = context;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_gesture_error_dialog);
		//找到确认控件，并给其添加点击监听
		confirmView = (TextView) findViewById(R.id.tv_confirm);
		confirmView.setOnClickListener(this);
		
		//设置不能取消（不能通过点击回退键取消）
		setCancelable(false);
		//设置触摸对话框以外的地方不取消对话框
		setCanceledOnTouchOutside(false);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only the confirm view gets this listener in onCreate, so the default branch is not
		// reached through that wiring.
		switch (v.getId()) {
		case R.id.tv_confirm:
			//清空用户缓存的用户信息
			AppPreferences.putBoolean("isLogin", false);
			AppPreferences.remove("keyUserId");
			AppPreferences.remove("userId");
			AppPreferences.removeWithContext(context, "lastuser");
			//清空所有界面
			UnlockGesturePasswordActivity.finishOtherActivities();
			BaseApplication.getInstance().logout();
			//跳转到登录界面
			Intent intent = new Intent(context,LoginActivity.class);
			intent.putExtra("needGoMain", true);
			context.startActivity(intent);
			dismiss();
			//清空登陆手势界面
			((UnlockGesturePasswordActivity)context).finish();
			break;

		default:
			break;
		}
		
	}
	

}
