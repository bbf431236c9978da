/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuideView extends FrameLayout {
    private final GuideConfig config;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final Rect targetRect = new Rect();

    GuideView(Context context, GuideConfig config) {
        super(context);
        this.config = config;
        maskPaint.setColor(config.maskColor);
        setWillNotDraw(false);
        setClickable(true);
    }

    /** Puts the guide over the whole activity and returns it. */
    public static GuideView show(Activity activity, GuideConfig config) {
        GuideView view = new GuideView(activity, config);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Hides the guide; it stays attached and can be shown again. */
    public void hide() {
        setVisibility(GONE);
    }

    /** Removes the guide. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
            parent.removeView(this);
    }

    private Rect computeTargetRect() {
        targetRect.setEmpty();
        if (config.target != null) {
            View target = config.target.getView();
            int[] targetLoc = new int[2];
            int[] ownLoc = new int[2];
            target.getLocationInWindow(targetLoc);
            getLocationInWindow(ownLoc);
            int left = targetLoc[0] - ownLoc[0];
            int top = targetLoc[1] - ownLoc[1];
            targetRect.set(left - config.targetPadding.getHorizontal(), top - config.targetPadding.getVertical(),
                    left + target.getWidth() + config.targetPadding.getHorizontal(),
                    top + target.getHeight() + config.targetPadding.getVertical());
        }
        return targetRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect target = computeTargetRect();
        if (config.background != null)
            config.background.draw(getContext(), canvas, getWidth(), getHeight());
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!target.isEmpty())
            maskPath.addRect(target.left, target.top, target.right, target.bottom, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        if (config.decoration != null)
            config.decoration.draw(getContext(), canvas, target);
    }

    /** A tap on the target, or anywhere when cancelable, dismisses the guide and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect target = computeTargetRect();
            if (config.cancelable || target.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
                if (config.listener != null)
                    config.listener.onGuideDismissed(this);
            }
        }
        return true;
    }
}
