/*
 * A TextView that always reports itself as focused, so TextView's marquee ellipsizing, which runs
 * only for a focused or selected view, can scroll without real focus.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMarquee extends TextView {
	public TextViewMarquee(Context context) {
		super(context);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	public TextViewMarquee(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextViewMarquee(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		// Returns true whatever the actual focus state is.
		return true;
	}
}
