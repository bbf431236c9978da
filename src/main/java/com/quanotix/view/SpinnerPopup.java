/*
 * Shows a list of strings in a focusable popup where one can be picked, with a radio button
 * marking the current choice. The constructor copies the entries, takes the initial choice from
 * the anchor's text when the anchor is a TextView, and builds the views once in init.
 * SpinnerItemClickListener reads the package-visible fields to record a tap, notify the
 * SelectionListener, update the anchor and dismiss. Touching the close area or close button
 * dismisses without a choice.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SpinnerPopup extends PopupWindow implements View.OnTouchListener {
	public interface SelectionListener {
		public void onItemSelected(String title, String value);
	}

	private ViewGroup contentView;
	private ListView listView;
	private View closeView;
	private TextView titleView;

	/**
	 * Copied from the constructor's entries in their iteration order; adapter positions index into
	 * this list.
	 */
	List<String> items = new ArrayList<String>();
	String title;
	TextView anchorView;
	SpinnerListAdapter adapter;

	private LayoutInflater inflater;

	SelectionListener listener;
	/**
	 * Compared with each row's text to check its radio button; null leaves every row unchecked.
	 */
	String selectedItem;

	public SpinnerPopup(Context context, Collection<String> entries, String title, View anchor) {
		super(context);
		if (anchor != null && anchor instanceof TextView) {
			anchorView = (TextView) anchor;
			this.selectedItem = ViewUtil.getViewText(anchor);
		}
		this.title = title;
		for (String e : entries) {
			items.add(e);
		}
		inflater = LayoutInflater.from(context);
		init();
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Guards init so the views and listeners are built at most once per popup.
	 */
	private boolean initialized = false;

	private void init() {
		if (!initialized) {
			contentView = (ViewGroup) inflater.inflate(R.layout.popup_spinner, null, false);
			setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

			setBackgroundDrawable(new ColorDrawable());
			setContentView(contentView);
			setFocusable(true);

			titleView = (TextView) contentView.findViewById(R.id.popup_title_tv);
			closeView = contentView.findViewById(R.id.popup_close_ly);
			closeView.setOnTouchListener(this);
			View btnClose = contentView.findViewById(R.id.popup_close_btn);
			btnClose.setOnTouchListener(this);

			listView = (ListView) contentView.findViewById(R.id.popup_lv);
			adapter = new SpinnerListAdapter();
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SpinnerItemClickListener(this));

			this.setOnDismissListener(new SpinnerDismissListener(this));
			initialized = true;
		}
	}

	public void attachTo(ImageView imageView) {
		imageView.setOnClickListener(new SpinnerAnchorClickListener(this));
	}

	public void showWithTitle(View parent) {
		titleView.setText("请选择:" + title);
		// Centered in the anchor's parent view and shifted down 10 pixels; parent.getParent() must
		// be a View because it is cast.
		this.showAtLocation((View) parent.getParent(), Gravity.CENTER, 0, 10);
	}

	@Override
	public void showAsDropDown(View parent) {
		// Shifts the popup left by the anchor's width plus 5. For example, a 100-pixel-wide anchor
		// puts the popup's left edge 105 pixels left of the anchor's.
		super.showAsDropDown(parent, -(parent.getWidth() + 5), 0);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch event on the close area or close button dismisses the popup; returning false
		// lets the view still handle the event.
		dismiss();
		return false;
	}

	class SpinnerListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when no recycled view is given; a recycled row reuses the
			// ViewHolder in its tag instead of looking up its children again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_popup, null);
				holder.radioButton = ((RadioButton) convertView.findViewById(R.id.item_popup_rdb));
				holder.titleView = ((TextView) convertView.findViewById(R.id.item_popup_tv));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleView.setText(items.get(position));
			// An exact string match against selectedItem decides the check. Every row is set
			// either way, so a recycled row never keeps a stale check.
			if (items.get(position).equals(selectedItem)) {
				holder.radioButton.setChecked(true);

			} else {
				holder.radioButton.setChecked(false);
			}

			return convertView;
		}

		class ViewHolder {
			TextView titleView;
			RadioButton radioButton;
		}
	}
}
