/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView library, not served by
 * any registry). Only what the app uses: a view that shows a spinning arc while it is visible.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Always draws one grey 270-degree arc turning once a second, ignoring XML indicator style and
 * colour, unlike the library, which takes both from its attributes.
 */
public class AVLoadingIndicatorView extends View {
    private static final long TURN_MILLIS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float start = (System.currentTimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        canvas.drawArc(oval, start, 270, false, paint);
        if (isShown())
            postInvalidateOnAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE)
            invalidate();
    }
}
