/*
 * RelativeLayout that lets an optional GestureDetector observe the touch events reaching its
 * intercept step, while children keep receiving touches as usual.
 */
package com.privorix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 把经过的触摸事件交给手势检测器，子View照常收到事件
 */
public class GestureRelativeLayout extends RelativeLayout {

    private GestureDetector gestureDetector;

    public GestureRelativeLayout(Context context) {
        super(context);
    }

    public GestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        // Returning the parent class result instead of the detector's means a recognised gesture
        // never takes the stream away from children; with no detector set this is a plain
        // RelativeLayout.
        return super.onInterceptTouchEvent(ev);
    }
}
