/*
 * Frame layout carrying a small dot image in its top-right corner, 15 px in from the top and
 * right; the dot stays hidden until setPointVisible(true).
 */
package com.quanotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privorix.wyxt.R;

public class FramePoint extends FrameLayout{
	private ImageView pointView;
	public FramePoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		pointView = new ImageView(context);
		LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lParams.gravity = Gravity.RIGHT;
		lParams.setMargins(0, 15, 15, 0);
		pointView.setLayoutParams(lParams);
		pointView.setImageResource(R.drawable.lightpointlittle);
		this.addView(pointView);
		pointView.setVisibility(GONE);

	}
	public void setPointVisible(boolean visible) {
		if (visible)
			pointView.setVisibility(VISIBLE);
		else
			pointView.setVisibility(GONE);
	}
	public boolean isPointVisible() {
		// isShown is also false when an ancestor is hidden or the view is not attached, so this
		// can return false even after setPointVisible(true).
		return pointView.isShown();
	}
}
