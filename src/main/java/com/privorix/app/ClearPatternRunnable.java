/*
 * Clears the gesture unlock screen's pattern view when run, so it can be posted to that view as a
 * delayed task.
 */
package com.privorix.app;

/**
 * The Runnable to clear pattern
 **/
class ClearPatternRunnable implements Runnable {
    final UnlockGesturePasswordActivity activity;

    ClearPatternRunnable(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
    }
}
