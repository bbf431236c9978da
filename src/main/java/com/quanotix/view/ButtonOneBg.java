/*
 * Gives a button a darker look while it is pressed or selected. After inflation, and on each
 * setClickable call, it builds a StateListDrawable once from the background, the drawing cache, or
 * the last non-null compound drawable. It installs that drawable as the background or in the
 * chosen compound slot. createStateDrawable produces the dark copy by drawing the source bitmap
 * through a colour matrix.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonOneBg extends Button{
	private StateListDrawable stateDrawable;//多情况的图片切换
	private Drawable   originalBackground;//原始的背景
	private Drawable[] compoundDrawables;//完整的drawable包括各位置
	int drawableIndex = 0;//哪个drawable位置

	public ButtonOneBg(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ButtonOneBg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Turns on the drawing cache so that createStateDrawable can fall back to a snapshot of
		// the button when there is no background.
		setDrawingCacheEnabled(true);
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setStateListDrawable(true);
	}
	/**
	 * 根据state设置按钮的背景或compound drawable
	 * @param stateful
	 */
	private void setStateListDrawable(boolean stateful) {
		// Built only once. A null result leaves stateDrawable null, so the next call tries again.
		if (stateDrawable == null) {
			originalBackground = getBackground();
			stateDrawable = createStateDrawable(originalBackground);
		}
		if (compoundDrawables != null) {
			if (stateful)
				compoundDrawables[drawableIndex] = stateDrawable;
			setCompoundDrawables(compoundDrawables[0],
					compoundDrawables[1],
					compoundDrawables[2],
					compoundDrawables[3]);
			// The second call sets each drawable's bounds to its intrinsic size, which the first
			// call leaves untouched.
			setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
					compoundDrawables[1],
					compoundDrawables[2],
					compoundDrawables[3]);
		} else {
			if (stateful)
				setBackgroundDrawable(stateDrawable);
			else
				setBackgroundDrawable(originalBackground);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#setClickable(boolean)
	 */
	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		setStateListDrawable(clickable);
	}

	/**
	 * 根据背景button创建一个变暗的按下状态图片
	 * @param d
	 * @return
	 */
	public StateListDrawable createStateDrawable(Drawable d) {
		StateListDrawable drawable = new StateListDrawable();
		Bitmap bitmap = null;
		if (d == null) {
			bitmap = getDrawingCache();
			if (bitmap == null) {
				compoundDrawables = getCompoundDrawables();
				// Later slots overwrite earlier ones. With drawables on the left and right, the
				// right one (index 2) is used and drawableIndex becomes 2.
				for (int i = 0 ; i < compoundDrawables.length; i++ ){
					if (compoundDrawables[i]!= null) {
						drawableIndex = i;
						d = compoundDrawables[i];

					}
				}
			}
		}
		if (bitmap == null) {
			if (d == null)
				return null;
			if (d instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable)d).getBitmap();
			} else if (d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
				bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
						Bitmap.Config.ARGB_8888);
				android.graphics.Rect oldBounds = d.copyBounds();
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				d.draw(new Canvas(bitmap));
				d.setBounds(oldBounds);
			} else {
				// A drawable with no intrinsic size can't be rendered into a bitmap, so it becomes
				// the only entry; an empty state set matches every state.
				drawable.addState(new int[0], d);
				return drawable;
			}
		}

		// The matrix below lowers R, G and B by 27 and keeps alpha, so a pixel (200, 100, 20)
		// becomes (173, 73, 0) because results clamp at 0.
		Bitmap grayOutput =  Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		ColorMatrix cm = new ColorMatrix();
		cm.set(new float[] {
				1, 0, 0, 0, -27,//各颜色通道减27，变暗
				0, 1, 0, 0, -27,
				0, 0, 1, 0, -27,
				0, 0, 0, 1, 0 });
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		Canvas canvas = new Canvas(grayOutput);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		BitmapDrawable dgray = new BitmapDrawable(grayOutput);
		int[]statePressed = {android.R.attr.state_pressed};
		int[]stateSelected = {android.R.attr.state_selected};
		int[]stateEnable = {android.R.attr.state_enabled};

		// StateListDrawable uses the first entry that matches, so pressed and selected must come
		// before enabled. Otherwise an enabled button being pressed would keep its normal image.
		drawable.addState(statePressed, dgray);
		drawable.addState(stateSelected, dgray);
		drawable.addState(stateEnable, d);
		return drawable;
	}
}
