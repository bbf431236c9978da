/*
 * Control surface for a zoomable image, implemented by ZoomHelper; ZoomHelper.update also skips
 * forcing the MATRIX scale type when the ImageView itself implements this interface.
 */
package com.quanotix.imgscale;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * 可缩放的图片控件
 */
public interface Zoomable {

	boolean canZoom();

	RectF getDisplayRect();

	float getMinScale();

	float getMidScale();

	float getMaxScale();

	/**
	 * In ZoomHelper this is the zoom relative to the fitted image, so 1.0 means no user zoom.
	 */
	float getScale();

	ImageView.ScaleType getScaleType();

	/** 图片拖到边缘时是否让父控件接管滑动 */
	void setAllowParentInterceptOnEdge(boolean allow);

	void setMinScale(float minScale);

	void setMidScale(float midScale);

	void setMaxScale(float maxScale);

	void setOnMatrixChangeListener(ZoomHelper.MatrixChangeListener listener);

	void setOnLongClickListener(View.OnLongClickListener listener);

	void setOnScaleTapListener(ZoomHelper.ScaleTapListener listener);

	void setOnViewTapListener(ZoomHelper.ViewTapListener listener);

	void setScaleType(ImageView.ScaleType scaleType);

	void setZoomable(boolean zoomable);

	/** 以(focalX, focalY)为中心缩放到scale */
	void zoomTo(float scale, float focalX, float focalY);
}
