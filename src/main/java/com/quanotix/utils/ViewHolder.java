/*
 * Memoizes findViewById per row view: a SparseArray stored as the row's tag maps ids to found
 * children, so that tag must not be used for anything else.
 */
package com.quanotix.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：找到的子控件存放在 convertView 的 tag 中，每个 id 只查找一次。
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View convertView, int id) {
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View child = views.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			views.put(id, child);
		}
		return (T) child;
	}
}
