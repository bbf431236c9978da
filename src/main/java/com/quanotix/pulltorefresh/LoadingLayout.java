/*
 * Builds the pull-to-refresh header or footer in code: a small progress bar beside a hint line and
 * an optional last-updated line. Its visible height is simply its layout-params height, starting
 * at 0, which the container grows while the finger drags and animates on release. setState picks
 * the hint text and progress visibility from the current state and the no-more-data flag.
 */
package com.quanotix.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * 下拉刷新的头部 / 上拉加载的尾部：高度随拉动距离变化，显示提示文字、进度和最后更新时间
 */
class LoadingLayout extends LinearLayout {

	static final int STATE_RESET = 0;
	static final int STATE_PULL = 1;
	static final int STATE_RELEASE = 2;
	static final int STATE_REFRESHING = 3;

	private final boolean header;
	private final ProgressBar progressBar;
	private final TextView hintView;
	private final TextView timeView;
	/** 头部、尾部收回或展开的时间 */
	private static final int SCROLL_DURATION = 150;

	private int state = STATE_RESET;
	private ValueAnimator animator;
	private boolean noMoreData;

	LoadingLayout(Context context, boolean header) {
		super(context);
		this.header = header;
		setOrientation(VERTICAL);
		// A header keeps its content at the bottom and a footer at the top, so the part facing the
		// list shows first while the height grows from 0.
		setGravity(header ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		content.setPadding(0, pad, 0, pad);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		content.addView(progressBar);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(pad, 0, 0, 0);
		hintView = new TextView(context);
		texts.addView(hintView);
		timeView = new TextView(context);
		timeView.setVisibility(View.GONE);
		texts.addView(timeView);
		content.addView(texts);
		addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setState(STATE_RESET);
	}

	int getState() {
		return state;
	}

	void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		// Text priority: refreshing first, then the footer's no-more-data text, then the release
		// hint, then the normal hint; the header ignores noMoreData.
		if (state == STATE_REFRESHING) {
			hintView.setText(R.string.pull_to_refresh_header_hint_loading);
		} else if (!header && noMoreData) {
			hintView.setText(R.string.pull_to_refresh_no_more_data);
		} else if (state == STATE_RELEASE) {
			hintView.setText(header ? R.string.pull_to_refresh_header_hint_ready
					: R.string.pull_to_refresh_footer_hint_ready);
		} else {
			hintView.setText(header ? R.string.pull_to_refresh_header_hint_normal
					: R.string.pull_to_refresh_header_hint_normal2);
		}
	}

	void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
		// Re-applies the current state so the hint text reflects the new flag at once.
		setState(state);
	}

	void setLastUpdatedLabel(CharSequence label) {
		if (TextUtils.isEmpty(label)) {
			timeView.setVisibility(View.GONE);
		} else {
			timeView.setText(getResources().getString(R.string.pull_to_refresh_header_last_time) + label);
			timeView.setVisibility(View.VISIBLE);
		}
	}

	int getVisibleHeight() {
		return getLayoutParams().height;
	}

	/** 改变高度，smooth时在SCROLL_DURATION内平滑变化 */
	void smoothTo(int target, boolean smooth) {
		// Cancel any running animation first so two animators never write the height together; a
		// non-smooth call also stops a collapse in progress.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (!smooth) {
			setVisibleHeight(target);
			return;
		}
		animator = ValueAnimator.ofInt(getVisibleHeight(), target);
		animator.setDuration(SCROLL_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setVisibleHeight((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Negative targets, such as a drag back past zero, clamp to 0.
		lp.height = Math.max(0, height);
		setLayoutParams(lp);
	}
}
