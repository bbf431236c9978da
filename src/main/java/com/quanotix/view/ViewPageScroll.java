/*
 * A ViewPager carousel that pages without end. With more than one page, the adapter reports 10000
 * positions and maps each to views.get(position % pageCount). setup must run first. It stores the
 * views, pads a two-view list with two ImageViews, inflates the indicator dots, sets the adapter
 * and, for several pages, attaches PageScroller, starts auto-scroll and adds a touch listener.
 * Auto-scroll sends MSG_SCROLL to PageScrollHandler after autoScrollDelay. Package-private fields
 * such as currentIndex, touchState and the pending values are shared with these helper classes.
 * Clicking any page reports currentIndex.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import java.util.List;

public class ViewPageScroll extends ViewPager implements View.OnClickListener {
	List<View> views;
	private OnItemClickListener onItemClickListener;
	public static final int VIRTUAL_COUNT = 10000;
	private static final int MSG_NONE = 0;
	private static final int MSG_SCROLL = 1;
	protected static final int SCROLL_DURATION = 50;
	private Context context;
	/**
	 * Includes the placeholders, so two supplied views count as 4.
	 */
	int pageCount;
	RadioGroup indicatorGroup;
	boolean looping;
	/**
	 * Delays below 500 ms leave auto-scroll off; see startAutoScroll.
	 */
	int autoScrollDelay = 0;
	int previousPosition;

	int touchState = 0;
	int currentIndex = 0;

	Handler autoScrollHandler = new PageScrollHandler(this);
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new PageRadioListener(this);
	Bitmap bitmap;
	int pendingPosition;
	int pendingOffset;
	private boolean placeholdersAdded;
	private int retryCount;

	public ViewPageScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, List<View> views, int delay,
			RadioGroup indicatorGroup, int layoutId) {
		this.context = context;
		this.views = views;
		// The stored list is the caller's own, so the placeholders are added to it.
		if (views.size() == 2) {
			addPlaceholders();
		}
		this.pageCount = views.size();

		if (pageCount > 5) {
			looping = true;
		} else {
			looping = false;
		}
		this.autoScrollDelay = delay;
		this.indicatorGroup = indicatorGroup;
		setOvalLayout(layoutId);
		setAdapter(new PageAdapter());
		if (pageCount > 1) {
			new PageScroller(context).attachToPager(this, 700);
			startAutoScroll();
			setOnTouchListener(new PageTouchListener(this));
		}

		if (pageCount > 1) {
			// The start position is a multiple of pageCount near the middle: with 3 pages it is
			// 4998, which maps to view 0.
			setCurrentItem(5000 - 5000 % pageCount);

		}
	}

	final void addPlaceholders() {
		// The flag makes the list grow only once. Each call, up to 11 in total while retryCount
		// goes from 0 to 10, schedules a PageBitmapTask 3000 ms later on view 0.
		if (!placeholdersAdded) {
			// The placeholders land at indexes 2 and 3. The casts below act on indexes 0 and 1,
			// the caller's views, which must therefore be ImageViews.
			views.add(new ImageView(context));
			views.add(new ImageView(context));
			placeholdersAdded = true;
			((ImageView) views.get(0)).setDrawingCacheEnabled(true);
			((ImageView) views.get(1)).setDrawingCacheEnabled(true);
		}
		if (retryCount <= 10) {
			++retryCount;
			final View candidate = views.get(0);
			candidate.postDelayed(new PageBitmapTask(this), 3000);
		}
	}

	private void setOvalLayout(int layoutId) {

		if (indicatorGroup != null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// When placeholders were added, only two dots are inflated, one for each real view.
			if (placeholdersAdded) {
				for (int i = 0; i < 2; i++) {
					inflater.inflate(layoutId, indicatorGroup);
				}
			} else {
				for (int i = 0; i < pageCount; i++) {
					inflater.inflate(layoutId, indicatorGroup);
				}
			}
			// Clicking the first inflated indicator, if any, checks the first dot.
			final View child = indicatorGroup.getChildAt(0);
			if (child != null) {
				child.performClick();
			}
			// The page-change and radio listeners are set only when an indicator group exists.
			setOnPageChangeListener(new PageChangeListener(this));
			indicatorGroup.setOnCheckedChangeListener(checkedChangeListener);
		}
	}

	public int getCurIndex() {
		return currentIndex;
	}

	public void enableLooping() {
		looping = true;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private class PageAdapter extends PagerAdapter {

		public PageAdapter() {
			for (View v : views) {
				v.setOnClickListener(ViewPageScroll.this);
			}
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void notifyDataSetChanged() {

			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// With 0 or 1 page the real count is returned and there is no virtual paging.
			return pageCount <= 1 ? pageCount : VIRTUAL_COUNT;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Virtual positions wrap onto real views: position 4999 with 3 pages shows view 1.
			int offset = position % pageCount;
			// The same view serves many positions, and a View can have only one parent, so it is
			// detached before being re-added.
			if (views.get(offset).getParent() instanceof ViewPager) {
				((ViewPager) container).removeView(views.get(offset));
			}
			((ViewPager) container).addView(views.get(offset), 0);

			return views.get(offset);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		/**
		 * Empty, so a view stays attached until instantiateItem moves it.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
		}

	}

	public void stopAutoScroll() {
		// Message 1 is MSG_SCROLL.
		autoScrollHandler.removeMessages(1);
	}

	public void startAutoScroll() {
		if (autoScrollDelay >= 500) {
			autoScrollHandler.removeMessages(MSG_SCROLL);
			autoScrollHandler.sendEmptyMessageDelayed(MSG_SCROLL,
					autoScrollDelay);
		}
	}

	public interface OnItemClickListener {

		/**
		 * 处理轮播图内容点击事件.
		 */
		public void onItemClick(View view, int index);
	}

	@Override
	public void onClick(View view) {
		if (onItemClickListener != null) {
			// Reports currentIndex instead of looking up which view was clicked.
			onItemClickListener.onItemClick(view, currentIndex);
		}
	}
}
