/*
 * Runs a two-step gesture setup driven by Stage. setStage updates the header text, the button
 * labels and enabled state, and the pattern view. CreatePatternListener, which holds this
 * activity, moves between stages as patterns are drawn and keeps chosenPattern. The right button
 * goes from FirstChoiceValid to NeedToConfirm, and in ChoiceConfirmed it saves the pattern to the
 * current user's store and turns the lock on.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;
import com.quanotix.view.LockPatternView;

import java.util.List;

/**
 * 设置手势密码界面：绘制一次，再确认一次，保存到当前用户的手势文件
 *
 */
public class CreateGesturePasswordActivity extends Activity implements
		View.OnClickListener {

	/** 错误图案保留的时间 */
	private static final long CLEAR_PATTERN_DELAY_MS = 2000L;

	LockPatternView patternView;
	/**
	 * Posted on the pattern view after a wrong pattern. It is removed before being posted again
	 * and on reset, so an old clear does not fire late.
	 */
	Runnable resetPatternTask = new ResetPatternTask(this);
	Stage stage = Stage.Introduction;
	/**
	 * Set by the pattern listener and cleared to null on reset; this is what saveChosenPattern
	 * stores.
	 */
	List<LockPatternView.LockPatternCell> chosenPattern;
	Button continueButton;
	Button cancelButton;
	TextView messageView;

	/**
	 * 设置流程的各个阶段：提示文字，以及确认按钮上的文字
	 */
	enum Stage {
		Introduction(R.string.lockpattern_recording_intro_header),
		ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short),
		FirstChoiceValid(R.string.lockpattern_pattern_entered_header),
		NeedToConfirm(R.string.lockpattern_need_to_confirm),
		ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong),
		ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header);

		/**
		 * The string resource id that setStage shows as the header.
		 */
		final int headerMessage;

		Stage(int headerMessage) {
			this.headerMessage = headerMessage;
		}
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, CreateGesturePasswordActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
		messageView = (TextView) findViewById(R.id.gesturepwd_create_text);
		patternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		cancelButton = (Button) findViewById(R.id.reset_btn);
		continueButton = (Button) findViewById(R.id.right_btn);
		patternView.setOnPatternListener(new CreatePatternListener(this));
		cancelButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		setStage(Stage.Introduction);
	}

	void setStage(Stage stage) {
		this.stage = stage;
		messageView.setText(stage.headerMessage);
		// Only FirstChoiceValid uses the "continue" label; every other stage shows "confirm".
		continueButton.setText(stage == Stage.FirstChoiceValid ? R.string.lockpattern_continue_button_text
				: R.string.lockpattern_confirm_button_text);
		switch (stage) {
		case Introduction:
			cancelButton.setEnabled(false);
			continueButton.setEnabled(false);
			patternView.clearPattern();
			break;
		case ChoiceTooShort:
		case ConfirmWrong:
			// 错误的图案显示一会儿后清除
			cancelButton.setEnabled(true);
			continueButton.setEnabled(false);
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			// Removing first keeps only one pending clear, so a repeated wrong drawing restarts
			// the 2-second delay.
			patternView.removeCallbacks(resetPatternTask);
			patternView.postDelayed(resetPatternTask, CLEAR_PATTERN_DELAY_MS);
			break;
		case FirstChoiceValid:
		case ChoiceConfirmed:
			cancelButton.setEnabled(true);
			continueButton.setEnabled(true);
			break;
		case NeedToConfirm:
			cancelButton.setEnabled(true);
			continueButton.setEnabled(false);
			// Clears the first pattern from the view so the confirmation is drawn fresh;
			// chosenPattern is kept for comparison.
			patternView.clearPattern();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_btn:
			// 重新绘制
			chosenPattern = null;
			patternView.removeCallbacks(resetPatternTask);
			setStage(Stage.Introduction);
			break;
		case R.id.right_btn:
			// setStage enables the right button only in FirstChoiceValid and ChoiceConfirmed, so
			// these are the only two cases handled.
			if (stage == Stage.FirstChoiceValid) {
				setStage(Stage.NeedToConfirm);
			} else if (stage == Stage.ChoiceConfirmed) {
				saveChosenPattern();
			}
			break;
		}
	}

	/**
	 * 保存手势并开启手势锁
	 */
	private void saveChosenPattern() {
		// Requires a logged-in user, because the application returns a null store otherwise.
		BaseApplication.getInstance().getGesturePasswordStore().savePattern(chosenPattern);
		// The key is per username, so user "u1" gets "open_lockGesture_u1".
		AppPreferences.putBoolean("open_lockGesture_" + AppPreferences.getUserName(), true);
		// The presence of any "status" extra picks the "modified" message instead of the "set"
		// message.
		ViewUtil.showToast(getString(getIntent().getStringExtra("status") != null
				? R.string.gesture_creategpwd_succ_modify : R.string.gesture_creategpwd_succ_set));
		setResult(RESULT_OK);
		finish();
	}
}
