/*
 * Lays out a header, a subclass-supplied view that takes the remaining height, and a footer, and
 * turns vertical drags at the content's top or bottom into header or footer height.
 * onInterceptTouchEvent decides once per gesture, after the finger passes the touch slop, whether
 * to take the drag. onTouchEvent then resizes the header or footer, and release on lift either
 * collapses it or moves it to the refreshing state and calls the listener. A drag never starts
 * while either the header or the footer is refreshing. Callers end a refresh with
 * onPullDownRefreshComplete or onPullUpRefreshComplete.
 */
package com.quanotix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载更多的容器：头部 + 可刷新的View + 尾部，竖直排列
 *
 * @param <T> 可刷新的View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新的回调
	 */
	public interface OnRefreshListener<V extends View> {
		/** 下拉松手后刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉松手后加载更多 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 手指移动距离与头部拉出距离之比 */
	private static final float OFFSET_RATIO = 2.5f;
	/** 拉出多高（dp）松手才刷新 */
	private static final int REFRESH_HEIGHT_DP = 60;

	private OnRefreshListener<T> refreshListener;
	final LoadingLayout headerLayout;
	final LoadingLayout footerLayout;
	private final T refreshableView;
	/**
	 * Pixel height the header or footer must reach for release to start a refresh, and the height
	 * it holds while refreshing: REFRESH_HEIGHT_DP times density, e.g. 120 px at density 2.
	 */
	private final int refreshHeight;
	private final int touchSlop;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	/**
	 * Y of the previous handled event; each move computes its delta from here and then updates it.
	 */
	private float lastMotionY = -1;
	/**
	 * True once the current gesture is claimed as a pull; onInterceptTouchEvent then keeps
	 * returning true until up or cancel.
	 */
	private boolean handledTouchEvent;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
		headerLayout = new LoadingLayout(context, true);
		footerLayout = new LoadingLayout(context, false);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerLayout);
		addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerLayout);
	}

	/** 创建可刷新的View */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的View是否已滚到顶部 */
	protected abstract boolean isReadyForPullDown();

	/** 可刷新的View是否已滚到底部 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerLayout.setLastUpdatedLabel(label);
	}

	public boolean isPullLoading() {
		return footerLayout.getState() == LoadingLayout.STATE_REFRESHING;
	}

	/**
	 * 不用手势，直接进入下拉刷新
	 *
	 * @param smoothScroll 头部是否平滑展开
	 * @param delayMillis 延迟多久开始
	 */
	public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
		// Runs on this view's message queue after the delay, so the header changes on the UI
		// thread.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing(smoothScroll);
			}
		}, delayMillis);
	}

	/** 下拉刷新结束，收回头部 */
	public void onPullDownRefreshComplete() {
		// Only acts while refreshing, so a late or repeated completion call does not collapse a
		// header that is being dragged.
		if (headerLayout.getState() == LoadingLayout.STATE_REFRESHING) {
			headerLayout.setState(LoadingLayout.STATE_RESET);
			headerLayout.smoothTo(0, true);
		}
	}

	/** 上拉加载结束，收回尾部 */
	public void onPullUpRefreshComplete() {
		if (footerLayout.getState() == LoadingLayout.STATE_REFRESHING) {
			footerLayout.setState(LoadingLayout.STATE_RESET);
			footerLayout.smoothTo(0, true);
		}
	}

	private boolean canPullDown() {
		return pullRefreshEnabled && headerLayout.getState() != LoadingLayout.STATE_REFRESHING
				&& !isPullLoading() && isReadyForPullDown();
	}

	private boolean canPullUp() {
		return pullLoadEnabled && footerLayout.getState() != LoadingLayout.STATE_REFRESHING
				&& headerLayout.getState() != LoadingLayout.STATE_REFRESHING && isReadyForPullUp();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			handledTouchEvent = false;
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			lastMotionY = ev.getY();
			handledTouchEvent = false;
		} else if (action == MotionEvent.ACTION_MOVE && !handledTouchEvent) {
			float deltaY = ev.getY() - lastMotionY;
			// Moves under the slop are left to the child; lastMotionY only advances once the slop
			// is passed, so the decision uses the whole movement since down.
			if (Math.abs(deltaY) > touchSlop) {
				lastMotionY = ev.getY();
				// 顶部往下拉出头部，底部往上拉出尾部
				handledTouchEvent = (deltaY > 0 && canPullDown()) || (deltaY < 0 && canPullUp());
			}
		}
		return handledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = ev.getY();
			// Claiming the down lets later moves reach this view when no child consumed it.
			return pullRefreshEnabled || pullLoadEnabled;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - lastMotionY;
			lastMotionY = ev.getY();
			int headerHeight = headerLayout.getVisibleHeight();
			int footerHeight = footerLayout.getVisibleHeight();
			// A shown header takes moves in both directions, so dragging back up shrinks it; a new
			// header only opens on a downward move while the footer is hidden, so dragging down
			// with the footer out shrinks the footer instead. Dividing by OFFSET_RATIO turns a 100
			// px finger move into 40 px of height.
			if ((headerHeight > 0 || (deltaY > 0 && footerHeight == 0)) && canPullDown()) {
				pull(headerLayout, headerHeight + deltaY / OFFSET_RATIO);
				return true;
			} else if ((footerHeight > 0 || deltaY < 0) && canPullUp()) {
				pull(footerLayout, footerHeight - deltaY / OFFSET_RATIO);
				return true;
			}
			return handledTouchEvent;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handledTouchEvent = false;
			release();
			return true;
		}
		return false;
	}

	private void pull(LoadingLayout layout, float height) {
		if (layout.getState() == LoadingLayout.STATE_REFRESHING) {
			return;
		}
		layout.smoothTo((int) height, false);
		// Height at or past refreshHeight arms a refresh on release, below it release collapses;
		// with refreshHeight at 120 px the finger travels 300 px from rest.
		layout.setState(height >= refreshHeight ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
	}

	private void release() {
		// Header and footer are checked independently; a RESET or REFRESHING state leaves that
		// layout untouched.
		if (headerLayout.getState() == LoadingLayout.STATE_RELEASE) {
			startRefreshing(true);
		} else if (headerLayout.getState() == LoadingLayout.STATE_PULL) {
			headerLayout.setState(LoadingLayout.STATE_RESET);
			headerLayout.smoothTo(0, true);
		}
		if (footerLayout.getState() == LoadingLayout.STATE_RELEASE) {
			footerLayout.setState(LoadingLayout.STATE_REFRESHING);
			footerLayout.smoothTo(refreshHeight, true);
			if (refreshListener != null) {
				refreshListener.onPullUpToRefresh(this);
			}
		} else if (footerLayout.getState() == LoadingLayout.STATE_PULL) {
			footerLayout.setState(LoadingLayout.STATE_RESET);
			footerLayout.smoothTo(0, true);
		}
	}

	private void startRefreshing(boolean smoothScroll) {
		// Guard so a second call, such as a delayed doPullRefreshing during a refresh, does not
		// call the listener again.
		if (headerLayout.getState() == LoadingLayout.STATE_REFRESHING) {
			return;
		}
		headerLayout.setState(LoadingLayout.STATE_REFRESHING);
		headerLayout.smoothTo(refreshHeight, smoothScroll);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}
}
