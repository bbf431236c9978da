/*
 * Wraps a PagerAdapter so a ViewPager can scroll endlessly. With more than one real page, inner
 * position 0 shows the last real page and inner position realCount+1 shows the first, and every
 * call is forwarded to the real adapter after the inner position is mapped to a real one. With
 * zero or one real page no copies are added and positions pass through unchanged. Data changes in
 * the real adapter reach this wrapper through the registered observer, so the wrapper's own
 * notifyDataSetChanged runs for them.
 */
package com.quanotix.pagerindicator;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环用的适配器：在真实页面前后各加一页（最后一页、第一页的副本），滑到副本时再跳回真实页面
 */
class LoopPagerAdapter extends PagerAdapter {

	private final PagerAdapter realAdapter;
	/** 真实首页、末页被销毁时先留着，跳转回来时直接复用 */
	private final SparseArray<Object> cachedItems = new SparseArray<Object>();
	/**
	 * Container from the latest cached destroyItem; notifyDataSetChanged uses it to hand cached
	 * pages back to the real adapter.
	 */
	private ViewGroup cacheContainer;
	/**
	 * When true, the real first and last pages (inner 1 and inner realCount) are kept on destroy
	 * and reused by the next instantiate at the same inner position.
	 */
	private boolean boundaryCaching;

	LoopPagerAdapter(PagerAdapter realAdapter) {
		this.realAdapter = realAdapter;
		realAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	void setBoundaryCaching(boolean boundaryCaching) {
		this.boundaryCaching = boundaryCaching;
	}

	int getRealCount() {
		return realAdapter.getCount();
	}

	/** 内部位置换成真实位置 */
	int toRealPosition(int position) {
		int realCount = getRealCount();
		if (realCount <= 1) {
			return position;
		}
		// Shift by one for the leading copy and wrap both copies: with 3 real pages, inner 0 gives
		// -1 % 3 = -1, corrected to 2, and inner 4 gives 3 % 3 = 0.
		int realPosition = (position - 1) % realCount;
		return realPosition < 0 ? realPosition + realCount : realPosition;
	}

	/** 真实位置换成内部位置 */
	int toInnerPosition(int realPosition) {
		return getRealCount() <= 1 ? realPosition : realPosition + 1;
	}

	private boolean isBoundary(int position) {
		return getRealCount() > 1 && (position == 1 || position == getRealCount());
	}

	@Override
	public int getCount() {
		int realCount = getRealCount();
		return realCount > 1 ? realCount + 2 : realCount;
	}

	@Override
	public int getItemPosition(Object object) {
		int position = realAdapter.getItemPosition(object);
		// Negative results are the PagerAdapter POSITION_* codes and pass through unmapped; real
		// positions shift by one.
		return position < 0 ? position : toInnerPosition(position);
	}

	@Override
	public void notifyDataSetChanged() {
		// Cached pages go back to the real adapter before observers run, so no cached page is
		// reused after the data behind it changed.
		for (int i = 0; i < cachedItems.size(); i++) {
			realAdapter.destroyItem(cacheContainer, toRealPosition(cachedItems.keyAt(i)), cachedItems.valueAt(i));
		}
		cachedItems.clear();
		// Pages that the data change removes are destroyed, not cached for reuse.
		boolean caching = boundaryCaching;
		boundaryCaching = false;
		super.notifyDataSetChanged();
		boundaryCaching = caching;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (boundaryCaching) {
			// A hit is removed from the cache, so each cached page is handed out once.
			Object cached = cachedItems.get(position);
			if (cached != null) {
				cachedItems.remove(position);
				return cached;
			}
		}
		return realAdapter.instantiateItem(container, toRealPosition(position));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (boundaryCaching && isBoundary(position)) {
			cacheContainer = container;
			cachedItems.put(position, object);
		} else {
			realAdapter.destroyItem(container, toRealPosition(position), object);
		}
	}

	@Override
	public void startUpdate(ViewGroup container) {
		realAdapter.startUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		realAdapter.finishUpdate(container);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		realAdapter.setPrimaryItem(container, toRealPosition(position), object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return realAdapter.isViewFromObject(view, object);
	}

	@Override
	public Parcelable saveState() {
		return realAdapter.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		realAdapter.restoreState(state, loader);
	}
}
