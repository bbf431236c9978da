/*
 * Makes an ImageView zoomable by driving its image matrix from touch input. baseMatrix fits the
 * drawable to the view for the chosen scale type, suppMatrix holds the user's zoom and pan, and
 * the shown matrix is base followed by supp. Touches feed the scale detector and then the gesture
 * detector. Each matrix change goes through checkAndDisplayMatrix, which clamps the position, sets
 * the matrix on the view and notifies the listener. Every refit of the base matrix resets
 * suppMatrix, so a new drawable, size, scale type or zoomable flag drops the current zoom.
 */
package com.quanotix.imgscale;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

/**
 * 给ImageView加上缩放：双指缩放、双击在最小/中间/最大比例间切换、放大后拖动，拖到边缘时交还父控件
 */
public class ZoomHelper implements Zoomable, View.OnTouchListener {

	/** 缩放矩阵变化的回调，参数为图片当前显示的区域 */
	public interface MatrixChangeListener {
		void onMatrixChanged(RectF rect);
	}

	/** 点在图片上的回调，x、y为在图片内的比例(0~1) */
	public interface ScaleTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/** 点在控件上的回调，x、y为控件内坐标 */
	public interface ViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	/**
	 * Scales are relative to the base fit, since getScale reads suppMatrix alone: 1.0 means the
	 * image sits exactly where the scale type places it.
	 */
	private static final float DEFAULT_MIN_SCALE = 1.0f;
	private static final float DEFAULT_MID_SCALE = 1.75f;
	private static final float DEFAULT_MAX_SCALE = 3.0f;
	private static final int ZOOM_DURATION = 200;

	/**
	 * Records which horizontal image edges sit on the view edges after the last bounds check;
	 * onScroll reads it to decide when the parent may take over.
	 */
	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Reused on every query, so a returned rect changes on the next call; callers that keep it
	 * must copy it.
	 */
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private float minScale = DEFAULT_MIN_SCALE;
	private float midScale = DEFAULT_MID_SCALE;
	private float maxScale = DEFAULT_MAX_SCALE;
	private boolean allowParentInterceptOnEdge = true;
	private boolean zoomEnabled = true;
	private int scrollEdge = EDGE_BOTH;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private Window window;
	/**
	 * Global layout fires on many passes; only a real size change triggers a refit, which also
	 * resets zoom.
	 */
	private int lastWidth;
	private int lastHeight;
	/** 控件大小变化后重新摆放图片 */
	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight) {
				lastWidth = imageView.getWidth();
				lastHeight = imageView.getHeight();
				updateBaseMatrix(imageView.getDrawable());
			}
		}
	};

	private MatrixChangeListener matrixChangeListener;
	private ScaleTapListener scaleTapListener;
	private ViewTapListener viewTapListener;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;

	public ZoomHelper(ImageView imageView) {
		this.imageView = imageView;
		// Takes over the view's touch listener; clicks and long presses are reported through the
		// gesture detector to the listeners set on this helper.
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
		// If the view has no size yet and no window is set, the base matrix stays identity until
		// the first layout.
		update();
	}

	/** 图片或大小变化后重新计算缩放 */
	public void update() {
		// Zoomable的控件自己保持MATRIX，这里只管普通ImageView
		if (!(imageView instanceof Zoomable) && imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
		}
		updateBaseMatrix(imageView.getDrawable());
	}

	/** 控件不再使用时解除触摸和回调 */
	public void cleanup() {
		imageView.setOnTouchListener(null);
		imageView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		matrixChangeListener = null;
		scaleTapListener = null;
		viewTapListener = null;
		clickListener = null;
		longClickListener = null;
		window = null;
	}

	/** 控件还没有大小时，按窗口大小摆放图片 */
	public void setWindow(Window window, ImageView view) {
		this.window = window;
		if (view == imageView) {
			update();
		}
	}

	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public boolean canZoom() {
		return zoomEnabled;
	}

	@Override
	public RectF getDisplayRect() {
		checkMatrixBounds();
		return getDisplayRect(getDrawMatrix());
	}

	@Override
	public float getMinScale() {
		return minScale;
	}

	@Override
	public float getMidScale() {
		return midScale;
	}

	@Override
	public float getMaxScale() {
		return maxScale;
	}

	@Override
	public float getScale() {
		// The X scale alone is enough because every scale step here scales both axes by the same
		// factor.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	public ImageView.ScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public void setAllowParentInterceptOnEdge(boolean allow) {
		allowParentInterceptOnEdge = allow;
	}

	/**
	 * There is no ordering check; onDoubleTap's cycling assumes min < mid < max.
	 */
	@Override
	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	@Override
	public void setMidScale(float midScale) {
		this.midScale = midScale;
	}

	@Override
	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	public void setOnMatrixChangeListener(MatrixChangeListener listener) {
		matrixChangeListener = listener;
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	@Override
	public void setOnScaleTapListener(ScaleTapListener listener) {
		scaleTapListener = listener;
	}

	@Override
	public void setOnViewTapListener(ViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public void setScaleType(ImageView.ScaleType scaleType) {
		if (scaleType != this.scaleType) {
			this.scaleType = scaleType;
			update();
		}
	}

	@Override
	public void setZoomable(boolean zoomable) {
		zoomEnabled = zoomable;
		// Refits even when the value is unchanged, which resets any current zoom.
		update();
	}

	@Override
	public void zoomTo(float scale, float focalX, float focalY) {
		imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Returning false leaves the event to the view itself when zoom is off or nothing is
		// shown.
		if (!zoomEnabled || imageView.getDrawable() == null) {
			return false;
		}
		ViewParent parent = v.getParent();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 手指按下时先不让父控件拦截
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 缩得比最小比例还小时弹回
			if (getScale() < minScale) {
				// Never null here, since onTouch already returned when the drawable is missing.
				RectF rect = getDisplayRect();
				imageView.post(new AnimatedZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
			}
			break;
		}
		// Scale runs first so that onScroll can check isInProgress and ignore pans during a pinch.
		scaleDetector.onTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		return true;
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(displayRect);
		return displayRect;
	}

	private void checkAndDisplayMatrix() {
		// Bounds are corrected before the matrix is set, so no out-of-range position is drawn.
		checkMatrixBounds();
		Matrix matrix = getDrawMatrix();
		imageView.setImageMatrix(matrix);
		if (matrixChangeListener != null) {
			RectF rect = getDisplayRect(matrix);
			if (rect != null) {
				matrixChangeListener.onMatrixChanged(rect);
			}
		}
	}

	/** 图片比控件小时居中，比控件大时不留空边 */
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return;
		}
		float viewWidth = getViewWidth();
		float viewHeight = getViewHeight();
		float deltaX = 0;
		float deltaY = 0;
		// A short image is centred and a tall one is pulled until no gap shows. With view height
		// 1000 and a rect 600 tall at top 100, deltaY = (1000 - 600) / 2 - 100 = 100, which moves
		// the top to 200.
		if (rect.height() <= viewHeight) {
			deltaY = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		// The horizontal axis works the same way and also records the flush edge: a rect 1500 wide
		// at left 50 in a view 1000 wide gets deltaX = -50 and EDGE_LEFT, while a narrow image
		// counts as EDGE_BOTH.
		if (rect.width() <= viewWidth) {
			deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			scrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
			scrollEdge = EDGE_LEFT;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		suppMatrix.postTranslate(deltaX, deltaY);
	}

	private float getViewWidth() {
		// Padding is excluded; a zero or negative width falls back to the window's decor view,
		// which lets setWindow fit the image before layout.
		int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		if (width <= 0 && window != null) {
			width = window.getDecorView().getWidth();
		}
		return width;
	}

	private float getViewHeight() {
		int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (height <= 0 && window != null) {
			height = window.getDecorView().getHeight();
		}
		return height;
	}

	/** 按缩放类型算出图片的初始摆放 */
	private void updateBaseMatrix(Drawable d) {
		if (d == null) {
			return;
		}
		float viewWidth = getViewWidth();
		float viewHeight = getViewHeight();
		int drawableWidth = d.getIntrinsicWidth();
		int drawableHeight = d.getIntrinsicHeight();
		baseMatrix.reset();
		// If any size is zero the base stays identity, and the drawable shows at natural size in
		// the top-left corner.
		if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
			float widthScale = viewWidth / drawableWidth;
			float heightScale = viewHeight / drawableHeight;
			// For a 500x1000 drawable in a 1000x1000 view, widthScale is 2 and heightScale is 1.
			// CENTER_CROP scales by 2 and shifts by (0, -500). CENTER_INSIDE scales by min(1, 2,
			// 1) = 1 and shifts by (250, 0).
			if (scaleType == ImageView.ScaleType.CENTER) {
				baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
			} else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
				float scale = Math.max(widthScale, heightScale);
				baseMatrix.postScale(scale, scale);
				baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
						(viewHeight - drawableHeight * scale) / 2F);
			} else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
				float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
				baseMatrix.postScale(scale, scale);
				baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
						(viewHeight - drawableHeight * scale) / 2F);
			} else if (scaleType != ImageView.ScaleType.MATRIX) {
				RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
				RectF dst = new RectF(0, 0, viewWidth, viewHeight);
				Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
				if (scaleType == ImageView.ScaleType.FIT_START) {
					fit = Matrix.ScaleToFit.START;
				} else if (scaleType == ImageView.ScaleType.FIT_END) {
					fit = Matrix.ScaleToFit.END;
				} else if (scaleType == ImageView.ScaleType.FIT_XY) {
					fit = Matrix.ScaleToFit.FILL;
				}
				baseMatrix.setRectToRect(src, dst, fit);
			}
		}
		suppMatrix.reset();
		checkAndDisplayMatrix();
	}

	/** 双击、弹回时的缩放动画，每帧由ViewPoster推进 */
	private class AnimatedZoomRunnable implements Runnable {
		private final float fromScale;
		private final float toScale;
		private final float focalX;
		private final float focalY;
		private final long startTime = System.currentTimeMillis();

		AnimatedZoomRunnable(float fromScale, float toScale, float focalX, float focalY) {
			this.fromScale = fromScale;
			this.toScale = toScale;
			this.focalX = focalX;
			this.focalY = focalY;
		}

		@Override
		public void run() {
			// Progress is linear in time and clamped at 1, so the last frame lands exactly on
			// toScale.
			float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
			float scale = fromScale + t * (toScale - fromScale);
			// postScale multiplies, so the step is target over current. From 1.0 to 1.75 at t =
			// 0.5 the target is 1.375, and at a current scale of 1.2 the delta is about 1.146.
			float delta = scale / getScale();
			suppMatrix.postScale(delta, delta, focalX, focalY);
			checkAndDisplayMatrix();
			if (t < 1f) {
				ViewPoster.postDelayed(imageView, this);
			}
		}
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float factor = detector.getScaleFactor();
			// A non-finite factor is dropped rather than written into the matrix.
			if (Float.isNaN(factor) || Float.isInfinite(factor)) {
				return false;
			}
			// At or above maxScale only shrinking applies. One step from below may still pass
			// maxScale, and shrinking has no limit until the finger lifts and onTouch bounces
			// back.
			if (getScale() < maxScale || factor < 1f) {
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				checkAndDisplayMatrix();
			}
			return true;
		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (scaleDetector.isInProgress()) {
				return false;
			}
			// Distances are previous minus current position, so they are negated to move the image
			// with the finger.
			suppMatrix.postTranslate(-distanceX, -distanceY);
			checkAndDisplayMatrix();
			// 已拖到左右边缘时交给父控件，比如外层的ViewPager翻页
			ViewParent parent = imageView.getParent();
			if (allowParentInterceptOnEdge && parent != null) {
				// At EDGE_LEFT the parent gets the gesture only when the finger moves right by at
				// least one pixel (distanceX <= -1), and at EDGE_RIGHT only when it moves left; at
				// EDGE_BOTH any scroll releases it.
				if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && distanceX <= -1f)
						|| (scrollEdge == EDGE_RIGHT && distanceX >= 1f)) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (longClickListener != null) {
				longClickListener.onLongClick(imageView);
			}
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			float scale = getScale();
			float target;
			// With the default scales, taps cycle 1.0 to 1.75 to 3.0 and back to 1.0; a scale of
			// 2.0 goes to 3.0 and 0.8 goes to 1.75.
			if (scale < midScale) {
				target = midScale;
			} else if (scale < maxScale) {
				target = maxScale;
			} else {
				target = minScale;
			}
			zoomTo(target, e.getX(), e.getY());
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// The click listener fires on every confirmed tap; after it, at most one of the photo
			// tap and view tap listeners runs.
			if (clickListener != null) {
				clickListener.onClick(imageView);
			}
			RectF rect = getDisplayRect();
			if (scaleTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
				// The tap position becomes a fraction of the shown image: x 300 on a rect from 100
				// to 500 gives (300 - 100) / 400 = 0.5.
				scaleTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
						(e.getY() - rect.top) / rect.height());
				return true;
			}
			if (viewTapListener != null) {
				viewTapListener.onViewTap(imageView, e.getX(), e.getY());
			}
			return true;
		}
	}
}
