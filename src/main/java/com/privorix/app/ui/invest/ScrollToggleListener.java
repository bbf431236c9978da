/*
 * Toggles the product detail header from vertical drags. A downward drag slides it in when the
 * current page is at its top, and an upward drag hides it.
 */
package com.privorix.app.ui.invest;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 滚动动画
 */
class ScrollToggleListener extends GestureDetector.SimpleOnGestureListener {

    private static final int SCROLL_THRESHOLD = 10;

    final ProductDetailActivity activity;

    ScrollToggleListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.v("ProductDetailActivity", "----onScroll----e1.Y=" + e1.getY() + ",e2.Y=" + e2.getY());
        // Every fragment at a pager index must implement BooleanProvider, or this cast throws.
        ProductDetailActivity.BooleanProvider fragment = (ProductDetailActivity.BooleanProvider) activity.fragments.get(activity.viewPager.getCurrentItem());
        // e1 is the touch-down event, so distances are totals. Moving from y 200 to 215 gives 15,
        // which is above 10 and counts as a downward drag; gaps of 10 or less change nothing.
        if (e2.getY() - e1.getY() > SCROLL_THRESHOLD) {
            if (fragment.getBooleanValue()) {
                activity.headerLayout.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F,
                        -activity.headerLayout.getHeight(), 0.0F);
                activity.headerLayout.startAnimation(translateAnimation);
            }
        } else if (e1.getY() - e2.getY() > SCROLL_THRESHOLD) {
            activity.headerLayout.setVisibility(View.GONE);
        }

        return false;
    }
}
