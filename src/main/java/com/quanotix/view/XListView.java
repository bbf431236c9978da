/*
 * A ListView that adds a header and a footer at construction and turns drags at either end into
 * pull-to-refresh and pull-to-load-more. Drag distance is divided by OFFSET_RADIO. Releasing past
 * a threshold sets a busy flag, shows the loading state and calls the listener. The flags block
 * further pulls at that end until stopRefresh or stopLoadMore clears them.
 */
package com.quanotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉或点击尾部加载更多的ListView，头部和尾部为XListViewHeader、XListViewFooter
 */
public class XListView extends ListView {

	/** 手指移动距离与头部、尾部拉出距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 尾部拉出多高（dp）松手才加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	XListViewHeader headerView;
	int headerHeight;
	AdapterView.OnItemClickListener onItemClickListener;
	private XListViewFooter footerView;
	private IXListViewListener listViewListener;
	/**
	 * -1 means no gesture is being tracked; it is set on release and replaced on the next down or
	 * move.
	 */
	private float lastY = -1;
	private boolean pullRefreshing;
	private boolean pullLoading;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		headerView = new XListViewHeader(context);
		addHeaderView(headerView);
		footerView = new XListViewFooter(context);
		footerView.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
		// Item clicks go to an internal forwarder built on this list; the public setter below only
		// stores the target.
		super.setOnItemClickListener(new ItemClickForwarder(this));
	}

	/**
	 * 点击的行号不含头部
	 */
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setXListViewListener(IXListViewListener listener) {
		listViewListener = listener;
	}

	/** 刷新结束，收起头部 */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			headerView.setState(XListViewHeader.STATE_NORMAL);
			headerView.setVisiableHeight(0);
		}
	}

	/** 加载更多结束 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	void loadMore() {
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			// A positive deltaY means the finger moved down since the last event.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 顶部下拉，拉出头部
				int height = (int) (deltaY / OFFSET_RADIO) + headerView.getVisiableHeight();
				// Example: a 36 px move adds 36 / 1.8 = 20 px; the cast drops fractions, so a move
				// under 1.8 px adds nothing.
				headerView.setVisiableHeight(height);
				headerView.setState(height > headerHeight ? XListViewHeader.STATE_READY
						: XListViewHeader.STATE_NORMAL);
				setSelection(0);
			} else if (!pullLoading && getLastVisiblePosition() == getCount() - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// 底部上拉，抬高尾部
				int margin = footerView.getBottomMargin() + (int) (-deltaY / OFFSET_RADIO);
				// An upward move of 90 px raises the margin by 50 px; ready needs more than 50 dp,
				// which is 100 px at density 2.
				footerView.setBottomMargin(margin);
				footerView.setState(margin > pullLoadMoreDelta() ? XListViewFooter.STATE_READY
						: XListViewFooter.STATE_NORMAL);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && !pullRefreshing) {
				// A pull past the header's full height starts a refresh that holds the header at
				// that height; a shorter pull collapses it.
				if (headerView.getVisiableHeight() > headerHeight) {
					pullRefreshing = true;
					headerView.setState(XListViewHeader.STATE_LOADING);
					headerView.setVisiableHeight(headerHeight);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				} else {
					headerView.setVisiableHeight(0);
				}
			}
			if (footerView.getBottomMargin() > 0) {
				if (footerView.getBottomMargin() > pullLoadMoreDelta()) {
					loadMore();
				}
				// The margin always returns to zero, whether or not the pull reached the load
				// threshold.
				footerView.setBottomMargin(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private int pullLoadMoreDelta() {
		// Converts the dp constant to pixels; the cast truncates, so density 1.5 gives 75.
		return (int) (PULL_LOAD_MORE_DELTA * getResources().getDisplayMetrics().density);
	}
}
