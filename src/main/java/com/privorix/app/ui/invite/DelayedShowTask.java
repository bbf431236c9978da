/*
 * Makes the activity's greeting text visible, then fades it from fully transparent to opaque over
 * the given duration in milliseconds.
 */
package com.privorix.app.ui.invite;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades in the agent greeting once the agent layout is shown.
 */
class DelayedShowTask implements Runnable {
    final InviteActivity activity;
    final long duration;

    DelayedShowTask(InviteActivity activity, long duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public void run() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(duration);
        // The view is made visible before the animation starts, so the fade is not run on a hidden
        // view.
        activity.greetingsText.setVisibility(View.VISIBLE);
        activity.greetingsText.startAnimation(fadeIn);
    }
}
