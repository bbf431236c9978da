/*
 * Implements a slide switch drawn from five bitmaps, keeping its own checked flag in place of
 * CheckBox's. A touch that stays small and short is a tap and toggles through performClick. A
 * longer touch drags the thumb between offPosition and onPosition, and on release the thumb
 * animates toward whichever end it is past the midpoint of. Each animation step moves the thumb at
 * a fixed velocity until it hits an end, then commits the state through a slightly delayed
 * setChecked that notifies both listeners.
 */
package com.quanotix.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privorix.wyxt.R;

public class SwitchButton extends CheckBox {

    /**
     * Animation speed in dp per second, converted to pixels in init.
     */
    private final float animDistanceDp = 350;
    /**
     * Vertical margin above and below the bitmaps, in dp.
     */
    private final float marginDp = 15;

    private ClickTask clickTask;
    private ViewParent parentView;

    // Animation
    private float animDistance;   // animated distance
    private float animPosition; // slider position
    private float animVelocity; // animating speed
    private boolean animating;

    // Move and touch
    private float dragStartPosition;
    private float thumbPosition;
    private float downX, downY;
    private boolean overHalf;

    // Bitmap and state
    private Paint paint;
    private PorterDuffXfermode xfermode;
    private Bitmap maskBitmap; // shader mask
    private Bitmap frameBitmap; // foreground frame
    private Bitmap bottomBitmap; // slide block
    private Bitmap pressedBitmap;
    private Bitmap unpressedBitmap;
    private RectF maskRect;
    private float maskWidth;
    private float maskHeight;
    private float topOffset;
    /**
     * Positions are x coordinates of the thumb centre, measured from the mask's left edge; off is
     * half a thumb width in, and on is mask width minus half a thumb width.
     */
    private float offPosition; // off center, center at left edge
    private float onPosition;  // on center , center at left edge
    private float thumbX;
    private Bitmap thumbBitmap; // points to either pressed or unpressed
    private float thumbWidth;

    private int touchSlop;
    private int tapTimeout;
    /**
     * Layer alpha used in onDraw; setEnabled switches it between 255 and 127 to dim a disabled
     * switch.
     */
    private int alpha = 0xFF; // shader's alpha
    private final int enabledAlpha = 0xFF; // Alpha value when View is enabled

    private boolean checked = false;
    /**
     * Blocks re-entrant notification when a listener calls setChecked during its callback.
     */
    private boolean notifying;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private CompoundButton.OnCheckedChangeListener widgetCheckedListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        Resources res = context.getResources();
        // A tap must end within the tap timeout plus the pressed-state duration.
        tapTimeout = ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Obtain bitmaps
        bottomBitmap = BitmapFactory.decodeResource(res, R.drawable.bottom);
        pressedBitmap = BitmapFactory.decodeResource(res, R.drawable.btn_pressed);
        unpressedBitmap = BitmapFactory.decodeResource(res, R.drawable.btn_unpressed);
        frameBitmap = BitmapFactory.decodeResource(res, R.drawable.frame);
        maskBitmap = BitmapFactory.decodeResource(res, R.drawable.mask);
        thumbBitmap = unpressedBitmap;
        
       
        
        // Position and range calculation
        thumbWidth = pressedBitmap.getWidth();
        maskWidth = maskBitmap.getWidth();
        maskHeight = maskBitmap.getHeight();        
        offPosition = thumbWidth / 2f;
        onPosition = maskWidth - thumbWidth / 2f;
        // checked is still false here, so the thumb starts at offPosition.
        thumbPosition = checked ? onPosition : offPosition;
        thumbX = positionToX(thumbPosition);

        // Position converted from dp to pixel
        float density = getResources().getDisplayMetrics().density;
        // Rounded dp-to-pixel conversion: at density 2, 350 dp becomes 700 px per second and the
        // 15 dp margin becomes 30 px.
        animDistance = (int) (animDistanceDp * density + 0.5f);
        topOffset = (int) (marginDp * density + 0.5f);

        // Bounds of the layer saved in onDraw: the mask bitmap at its drawn vertical offset.
        maskRect = new RectF(0, topOffset, maskBitmap.getWidth(), topOffset + maskBitmap.getHeight());

        // Use SRC_IN to get intersection of two Bitmaps
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setEnabled(boolean enabled) {
        alpha = enabled ? 0xFF : 127;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The 10 ms delay commits the state outside the current animation step.
     */
    private void setCheckedDelayed(final boolean checked) {
        postDelayed(new SwitchCheckRunnable(this, checked), 10);
    }

    @Override
    public void setChecked(boolean checked) {
        // Listeners are called only on a real change, and the thumb jumps to the end that matches
        // the new state.
        if (this.checked != checked) {
            this.checked = checked;
            thumbPosition = checked ? onPosition : offPosition;
            thumbX = positionToX(thumbPosition);
            invalidate();

            // A nested setChecked from a listener still updates state and thumb but fires no
            // further callbacks.
            if (!notifying) {
                notifying = true;
                if (null != checkedListener) {
                    checkedListener.onCheckedChanged(this, this.checked);
                }
                if (null != widgetCheckedListener) {
                    widgetCheckedListener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    /**
     * Second listener, package-private, called after the public one.
     */
    void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        widgetCheckedListener = listener;
    }

    /* (non-Javadoc)
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        // Distances from the last ACTION_DOWN; on a DOWN event they come from the previous gesture
        // and go unused.
        final float dx = Math.abs(x - downX);
        final float dy = Math.abs(y - downY);

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Stops scrolling parents from intercepting the drag.
            requestParentNoIntercept();
            downX = x;
            downY = y;
            thumbBitmap = pressedBitmap;
            // A drag is measured from the end that matches the committed state, not from the
            // thumb's current animated position.
            dragStartPosition = (checked ? onPosition : offPosition);
            break;

        case MotionEvent.ACTION_UP:
            thumbBitmap = unpressedBitmap;
            float dt = event.getEventTime() - event.getDownTime();
            // The touch is a tap if it moved less than touch slop on both axes and lasted less
            // than tapTimeout; otherwise it ends a drag.
            if (dy < touchSlop && dx < touchSlop && dt < tapTimeout) {
                // For tap event, perform click
                if (null == clickTask) {
                    clickTask = new ClickTask();
                }
                // Posting lets the release redraw happen first; if the post is rejected, the click
                // runs at once.
                if (!post(clickTask)) {
                    performClick();
                }
            } else {
                // overHalf keeps its value from the last MOVE, so a non-tap gesture with no MOVE
                // reuses the previous result.
                animateTo(overHalf);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            dt = event.getEventTime() - event.getDownTime();
            // Starting off at 20 and dragging 50 px right gives 70, which is then clamped into
            // [offPosition, onPosition].
            thumbPosition = dragStartPosition + event.getX() - downX;
            if (thumbPosition <= offPosition) {
                thumbPosition = offPosition;
            }
            if (thumbPosition >= onPosition) {
                thumbPosition = onPosition;
            }
            // The threshold equals (on + off) / 2, so with off 20 and on 80 the thumb counts as
            // over half beyond 50.
            overHalf = thumbPosition > (onPosition + (offPosition - onPosition) / 2f);
            thumbX = positionToX(thumbPosition);
            break;
        default:
            break;
        }
        invalidate();
        // Returning isEnabled means a disabled switch does not consume the gesture.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // A click animates instead of setting checked at once; the state is committed when the
        // animation reaches an end.
        animateTo(!checked);
        return true;
    }

    private void requestParentNoIntercept() {
        parentView = getParent();
        if (null != parentView) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
    }

    private float positionToX(float position) {
        // Converts a thumb centre to the left edge that drawBitmap needs.
        return position - thumbWidth / 2;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing into an offscreen layer at alpha fades the whole composite together.
        canvas.saveLayerAlpha(maskRect, alpha, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(maskBitmap, 0, topOffset, paint);
        // SRC_IN keeps the bottom bitmap only where the mask already drew pixels, cutting the
        // track to the mask's shape.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bottomBitmap, thumbX, topOffset, paint);
        paint.setXfermode(null);
        // Frame and thumb are drawn normally on top once the xfermode is cleared.
        canvas.drawBitmap(frameBitmap, 0, topOffset, paint);
        canvas.drawBitmap(thumbBitmap, thumbX, topOffset, paint);
        canvas.restore();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed by the mask bitmap plus the margin on both sides; the measure specs
        // are not consulted.
        setMeasuredDimension((int) maskWidth, (int) (maskHeight + topOffset * 2));
    }

    /**
     * Animation
     */
    private void animateTo(boolean willOn) {
        animating = true;
        // The sign of the velocity picks the direction, and the animation starts from the current
        // thumb position, so a dropped drag continues from where it was released.
        animVelocity = willOn ? animDistance : -animDistance;
        animPosition = thumbPosition;
        // The first step runs synchronously; AnimationTask posts each later step while animating
        // stays true.
        new AnimationTask().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        // Notice here we use 16ms frame refresh interval
        animPosition += animVelocity * 16f / 1000f;
        // Reaching either end stops the animation, snaps the thumb there and schedules the commit,
        // so setChecked later finds the thumb already in place.
        if (animPosition >= onPosition) {
            stopAnimation();
            animPosition = onPosition;
            setCheckedDelayed(true);
        } else if (animPosition <= offPosition) {
            stopAnimation();
            animPosition = offPosition;
            setCheckedDelayed(false);
        }
        setThumbPosition(animPosition);

    }

    private void setThumbPosition(float position) {
        thumbPosition = position;
        thumbX = positionToX(thumbPosition);
        invalidate();
    }

    /**
     * Click task
     */
    private final class ClickTask implements Runnable {
        @Override
        public void run() {
            performClick();
        }
    }

    /**
     * Animation task
     */
    private final class AnimationTask implements Runnable {
        @Override
        public void run() {
            // Once stopAnimation clears the flag, the task stops re-posting itself.
            if (SwitchButton.this.animating) {
                SwitchButton.this.stepAnimation();
                MainThreadPoster.postOnMainThread(this);
            }
        }
    }

}
