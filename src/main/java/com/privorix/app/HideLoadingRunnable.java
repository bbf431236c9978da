/*
 * Hides WebViewActivity's loading overlay when run. It stops the page client's loading animation
 * if there is one, starts a 200 ms fade-out on loadingView and marks the view invisible.
 */
package com.privorix.app;

import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class HideLoadingRunnable implements Runnable {
    final WebViewActivity.PageClient holder;

    HideLoadingRunnable(WebViewActivity.PageClient holder) {
        this.holder = holder;


    }

    @Override
    public void run() {
        Log.d("WebViewActivity", "Handler has received load finish message");
        if (holder.webViewActivity.loadingView != null) {
            Animation alpha01 = new AlphaAnimation(1.0F, 0.0F);
            if (holder.loadingAnimation != null) {
                holder.loadingAnimation.stop();
            }

            alpha01.setDuration(200L);
            holder.webViewActivity.loadingView.startAnimation(alpha01);
            // 4 is View.INVISIBLE, so the view keeps its layout space. Nothing runs when
            // loadingView is null.
            holder.webViewActivity.loadingView.setVisibility(4);
        }
    }
}
