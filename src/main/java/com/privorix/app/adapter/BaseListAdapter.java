/*
 * Generic list adapter over a list the caller supplies and this class keeps by reference. It uses
 * the position as the item id and has cast helpers for finding views inside a row.
 */
package com.privorix.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected T item;
	protected List<T> items;

	public BaseListAdapter(Context c, List<T> items) {
		this.items = items;
		context = c;
	}

	public List<T> getItems() {
		return items;
	}
	@Override
	public int getCount() {
		// A null list reports zero rows.
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the contents in place and then notifies, so the list returned by getItems stays the
	 * same object.
	 */
	public void setItems(List<T> items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	protected TextView findTextView(View v, int id) {
		return (TextView) v.findViewById(id);
	}

	protected Button findButton(View v, int id) {
		return (Button) v.findViewById(id);
	}

	protected ImageView findImageView(View v, int id) {
		return (ImageView) v.findViewById(id);
	}
	

}
