/*
 * Reacts to patterns drawn on the gesture unlock screen. A pattern that matches the stored gesture
 * password opens CreateGesturePasswordActivity when a status extra is present; otherwise the
 * screen closes, logs in or goes to the main screen. A wrong pattern counts toward a retry limit
 * and shows a shaking message. Starting or clearing a pattern cancels the pending reset task, and
 * each wrong attempt schedules that task again for two seconds later.
 */
package com.privorix.app;

import android.content.Intent;
import android.view.View;

import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;
import com.quanotix.view.LockPatternView;

import java.util.List;

/**
 * The Listener for result of {@link LockPatternView}
 **/
class UnlockPatternListener implements LockPatternView.OnPatternListener {
    final UnlockGesturePasswordActivity activity;

    UnlockPatternListener(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // Cancels any reset still pending from a wrong attempt, so it cannot wipe the pattern now
        // being drawn.
        activity.patternView.removeCallbacks(activity.resetPatternTask);
    }

    @Override
    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.resetPatternTask);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.LockPatternCell> pattern) {
        // A null pattern is ignored, and no reset is scheduled.
        if (pattern != null) {
            if (BaseApplication.getInstance().getGesturePasswordStore().checkPattern(pattern)) {
                activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                ViewUtil.showToast(activity.getString(R.string.gesture_unlock_draw_correct));
                if (activity.getIntent().getStringExtra("status") != null) {
                    // The status extra is passed on to CreateGesturePasswordActivity, which is
                    // started for a result with request code 1.
                    Intent intent = new Intent(new Intent(activity, CreateGesturePasswordActivity.class));
                    intent.putExtra("status", activity.getIntent().getStringExtra("status"));
                    activity.startActivityForResult(intent, 1);
                } else {
                    // returnCode 8 just closes this screen. Otherwise the "login" flag chooses
                    // between loginDefault and startMain.
                    if (activity.getIntent().getIntExtra("returnCode", 0) == 8) {
                        activity.finish();
                    } else if (activity.getIntent().getBooleanExtra("login", false)) {
                        activity.loginDefault();
                    } else {
                        activity.startMain();
                    }
                }
            } else {
                activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Patterns with fewer than four cells only get a too-short toast and do not count
                // as attempts.
                if (pattern.size() >= 4) {
                    activity.retryCount++;
                    // Attempts left: after the first wrong pattern retryCount is 1 and minTime is
                    // 4. On the fifth, minTime reaches 0 and GestureErrorDialog opens, and the
                    // message is still shown.
                    int minTime = 5 - activity.retryCount;
                    if (minTime <= 0) {
                        new GestureErrorDialog(activity, R.style.netLoadingDialog).show();
                    }
                    activity.messageView.setVisibility(View.VISIBLE);
                    activity.messageView.setText(String.format(activity.getString(R.string.gesture_unlock_draw_wrong_retrytime),
                            minTime));
                    activity.messageView.startAnimation(activity.shakeAnimation);
                } else {
                    ViewUtil.showToast(activity.getString(R.string.gesture_unlock_draw_too_short));
                }
                // Clears the wrong pattern after 2000 ms unless a new drawing starts first.
                activity.patternView.postDelayed(activity.resetPatternTask, 2000);
            }
        }
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.LockPatternCell> pattern) {

    }
}
