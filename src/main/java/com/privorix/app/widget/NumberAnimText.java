/*
 * Displays a float formatted by a pluggable NumberFormatter and can animate it upward from zero.
 * ObjectAnimator drives the "number" property, so it calls setNumber on every frame, and each call
 * stores the value and re-renders the text through the formatter. The formatter also provides the
 * animation duration. A string form parses the value and passes the original string to an end
 * listener.
 */
package com.privorix.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * 数字渐变动画控件
 *
 */
public class NumberAnimText extends TextView {

    public NumberAnimText(Context context) {
        super(context);
    }

    public NumberAnimText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float number;
    private NumberFormatter formatter = new DefaultNumberFormatter(this);

    public double getNumber() {
        return number;
    }

    /**
     * The property setter the animators call by name. Renaming it breaks the "number" animation.
     */
    public void setNumber(float number) {
        this.number = number;
        setText(formatter.format(number));
    }

    public final void animateNumber(double number) {
        animateNumber((float) number);
    }

    /**
     * Every animation starts at 0, whatever is shown now, and eases in and out over the
     * formatter's duration.
     */
    public final void animateNumber(float number) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0F, number);
        animator.setDuration(formatter.getDuration());
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Throws NumberFormatException for text that is not a float. For example, "12.5" animates 0 to
     * 12.5.
     */
    public final void animateNumber(String number) throws NumberFormatException {
        animateNumber(number, Float.parseFloat(number));
    }

    public final void animateNumber(final String number, final float value) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0F, value);
        animator.setDuration(formatter.getDuration());
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        // The listener receives the original string alongside the animation.
        animator.addListener(new AnimationEndTextListener(this, number));
        animator.start();
    }

    /**
     * Takes effect on the next setNumber call or animation. Text already shown is not
     * re-formatted.
     */
    public final void setNumberFormatter(NumberFormatter formatter) {
        this.formatter = formatter;
    }

    public interface NumberFormatter {

        CharSequence format(float number);

        long getDuration();
    }

}
