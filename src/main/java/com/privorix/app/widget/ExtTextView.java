/*
 * Lets each compound drawable of a TextView take an explicit pixel width and height from the
 * ExtTextView styleable attributes. The constructors that receive XML attributes read eight
 * dimensions into per-side width and height arrays. They then resize the drawables at once and set
 * them back on the view. The single-argument constructor skips this, so its drawables keep
 * whatever bounds they already have.
 */
package com.privorix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * <p>A TextView whose compound drawables can be given explicit sizes
 * through the ExtTextView styleable attributes.</p>
 */
public class ExtTextView extends TextView {

    /**
     * Indexed left, top, right, bottom, in the order getCompoundDrawables returns. A value of -1
     * means that side's size was not given.
     */
    private int[] drawableWidths = new int[4];
    private int[] drawableHeights = new int[4];

    public ExtTextView(Context context) {
        super(context);
    }

    public ExtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ExtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtTextView);

        // Even styleable indices hold widths and odd ones hold heights, paired by side. An absent
        // attribute yields -1.
        drawableWidths[0] = a.getDimensionPixelSize(0, -1);
        drawableWidths[1] = a.getDimensionPixelSize(2, -1);
        drawableWidths[2] = a.getDimensionPixelSize(4, -1);
        drawableWidths[3] = a.getDimensionPixelSize(6, -1);

        drawableHeights[0] = a.getDimensionPixelSize(1, -1);
        drawableHeights[1] = a.getDimensionPixelSize(3, -1);
        drawableHeights[2] = a.getDimensionPixelSize(5, -1);
        drawableHeights[3] = a.getDimensionPixelSize(7, -1);

        // The TypedArray is recycled only after every value has been copied into the arrays, so
        // bounds can be applied first.
        applyDrawableBounds();
        a.recycle();
    }

    /**
     * Sets bounds only where the drawable exists and both its width and height were given. For
     * example, width 24px with height -1 leaves that drawable untouched.
     */
    private void applyDrawableBounds() {
        Drawable[] drawables = getCompoundDrawables();
        int drawWidth, drawHeight;

        for (int ii = 0; ii < drawables.length; ii++) {
            final Drawable drawable = drawables[ii];
            drawWidth = drawableWidths[ii];
            drawHeight = drawableHeights[ii];
            if (drawable != null && drawWidth != -1 && drawHeight != -1) {
                drawable.setBounds(0, 0, drawWidth, drawHeight);
            }
        }

        // setCompoundDrawables uses each drawable's current bounds as set above, unlike the
        // intrinsic-bounds variant.
        setCompoundDrawables(
                drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
