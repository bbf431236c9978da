/*
 * An ImageView whose zooming, scale limits, tap and click listeners and reported scale type are
 * all handled by a ZoomHelper built around the view. Nearly every Zoomable method forwards
 * straight to that helper, so the helper holds the zoom state. The image setters let the
 * superclass swap the drawable first and then call the helper's update. Detaching from the window
 * calls the helper's cleanup before the superclass runs.
 */
package com.quanotix.imgscale;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * A zoomable ImageView.
 */
public class ScaleView extends ImageView implements Zoomable {

	private static final String logTag = "ScaleView";

	/**
	 * Assigned only after super() returns, so any overridden setter the ImageView constructor
	 * invokes still sees it as null; the null checks below depend on this.
	 */
	private final ZoomHelper gestureHelper;
	/**
	 * Has no initializer, so a scale type stored here during the super constructor survives until
	 * the constructor body replays it.
	 */
	private ScaleType pendingScaleType;

	public ScaleView(Context context) {
		this(context, null);
		// Only this one-argument constructor turns zooming off; the attribute-taking constructors
		// leave zoomable as ZoomHelper sets it.
		setZoomable(false);
	}

	public ScaleView(Context context, AttributeSet attr) {
		this(context, attr, 0);

	}

	public ScaleView(Context context, AttributeSet attr, int i) {
		super(context, attr, i);
		// Calls the superclass directly, bypassing the override, so the framework draws through
		// the image matrix while requested scale types go to the helper.
		super.setScaleType(ScaleType.MATRIX);
		gestureHelper = new ZoomHelper(this);
		// Replays a scale type captured while gestureHelper was still null, for example one set
		// during ImageView's own construction.
		if (pendingScaleType != null) {
			setScaleType(pendingScaleType);
			pendingScaleType = null;
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		// The listener is given to the helper and never reaches View's own click handling.
		gestureHelper.setOnClickListener(onClickListener);
	}

	@Override
	public boolean canZoom() {
		return gestureHelper.canZoom();
	}

	@Override
	public RectF getDisplayRect() {
		return gestureHelper.getDisplayRect();
	}

	@Override
	public float getMinScale() {
		return gestureHelper.getMinScale();
	}

	@Override
	public float getMidScale() {
		return gestureHelper.getMidScale();
	}

	@Override
	public float getMaxScale() {
		return gestureHelper.getMaxScale();
	}

	@Override
	public float getScale() {
		return gestureHelper.getScale();
	}

	@Override
	public ScaleType getScaleType() {
		// Reports the helper's scale type, not the MATRIX type the framework actually uses.
		return gestureHelper.getScaleType();
	}

	@Override
	public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
		gestureHelper.setAllowParentInterceptOnEdge(allowParentIntercept);
	}

	@Override
	public void setMinScale(float minScale) {
		gestureHelper.setMinScale(minScale);
	}

	@Override
	public void setMidScale(float midScale) {
		gestureHelper.setMidScale(midScale);
	}

	@Override
	public void setMaxScale(float maxScale) {
		gestureHelper.setMaxScale(maxScale);
	}

	// setImageBitmap calls through to this method
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Guards against the super constructor setting a drawable before the helper exists.
		if (gestureHelper != null) {
			gestureHelper.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (gestureHelper != null) {
			gestureHelper.update();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Writes the left and right bounds to standard output on every layout pass.
		System.out.println("ScaleView.onLayout()" + "left =" + left
				+ "right = " + right);
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (gestureHelper != null) {
			gestureHelper.update();
		}
	}

	@Override
	public void setOnMatrixChangeListener(
			ZoomHelper.MatrixChangeListener onMatrixChangedListener) {
		gestureHelper.setOnMatrixChangeListener(onMatrixChangedListener);
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
		gestureHelper.setOnLongClickListener(onLongClickListener);
	}

	@Override
	public void setOnScaleTapListener(
			ZoomHelper.ScaleTapListener mScaleTapListener) {
		gestureHelper.setOnScaleTapListener(mScaleTapListener);
	}

	@Override
	public void setOnViewTapListener(ZoomHelper.ViewTapListener mViewTapListener) {
		gestureHelper.setOnViewTapListener(mViewTapListener);
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// Before the helper exists the type is parked in pendingScaleType; afterwards it goes
		// straight to the helper.
		if (gestureHelper != null) {
			gestureHelper.setScaleType(scaleType);
		} else {
			pendingScaleType = scaleType;
		}
	}

	@Override
	public void setZoomable(boolean zoomable) {
		gestureHelper.setZoomable(zoomable);
	}

	@Override
	public void zoomTo(float scale, float focalX, float focalY) {
		gestureHelper.zoomTo(scale, focalX, focalY);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The helper is cleaned up before the superclass detaches the view.
		gestureHelper.cleanup();
		super.onDetachedFromWindow();
	}

	public void setWindow(Window w) {
		gestureHelper.setWindow(w, this);
	}
}
