/*
 * Draws four filled circles, one in each corner, using the four pull-to-refresh header colours.
 * onLayout recomputes the circle centres from the current size, and onDraw paints each circle
 * around its centre in the colour with the same index. Before the first layout, the centre arrays
 * are all zero, so every circle would draw at the origin.
 */
package com.privorix.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.privorix.wyxt.R;

public class PtrPlaceHolder extends View {

    private Paint paint;
    private float[] circleX = new float[4];
    private float[] circleY = new float[4];
    /**
     * In order: yellow, green, red and blue. Index i pairs with circleX[i] and circleY[i].
     */
    private int[] colors;

    public PtrPlaceHolder(Context context) {
        super(context);
        initPaint(context);
    }

    public PtrPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public PtrPlaceHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PtrPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        Resources resources = context.getResources();
        colors = new int[]{
                resources.getColor(R.color.ptr_header_yellow),
                resources.getColor(R.color.ptr_header_green),
                resources.getColor(R.color.ptr_header_red),
                resources.getColor(R.color.ptr_header_blue)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save, translate and restore keep each circle's offset from adding to the next one's. The
        // radius is getWidth()/6 in integer division, so a width of 100 gives 16.
        for (int ii = 0; ii < 4; ii++) {
            canvas.save();
            canvas.translate(circleX[ii], circleY[ii]);

            paint.setColor(colors[ii]);
            canvas.drawCircle(0, 0, getWidth() / 6, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Both offsets come from the width, and the integer division truncates before the
        // conversion to float. For example, width 100 and height 60 give x = y = 20, maxRight = 80
        // and maxBottom = 40.
        final float x = getWidth() / 5;
        final float y = getWidth() / 5;

        final float maxRight = getWidth() - x;
        final float maxBottom = getHeight() - y;

        // Yellow goes top-left, green top-right, red bottom-left and blue bottom-right.
        circleX = new float[]{x, maxRight, x, maxRight};
        circleY = new float[]{y, y, maxBottom, maxBottom};
    }

}
