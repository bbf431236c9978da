/*
 * Animator callback that, when the animation ends, sets the NumberAnimText back to the string it
 * was given at construction.
 */
package com.privorix.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后显示原来的字符串
 */
class AnimationEndTextListener extends AnimatorListenerAdapter {

    final NumberAnimText view;
    final String originalString;

    AnimationEndTextListener(NumberAnimText view, String originalString) {
        this.view = view;
        this.originalString = originalString;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setText(originalString);
    }
}
