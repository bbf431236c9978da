package com.privorix.app.manage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * A message view shown inside an activity. Display and queueing are handed to AppMsgManager for
 * that activity.
 */
public class AppMsg {
	/**
	 * 消息长度，3秒
	 */
	public static final int LENGTH_SHORT = 3000;

	/** 5秒*/
	public static final int LENGTH_LONG = 5000;

	/** 无限期 */

	public static final int LENGTH_INFINITE = -1;

	/** 没有 */
	public static final int DURATION_NONE = 0;

	/** Duration指示最小/最大int值 */
	public static final int MIN_INT_VALUE = -2147483648;
	/**
	 * These equal Integer.MIN_VALUE and Integer.MAX_VALUE.
	 */
	public static final int MAX_INT_VALUE = 2147483647;

	/** 导致消息的活动 */
	private final Activity activity;

	/** 内容视图 */
	private View contentView;

	/** 消息的显示时间 */
	private int duration = LENGTH_SHORT;

	/**
	 * Package-visible so AppMsgManager can read it. It defaults to 0 unless setPriority is called.
	 */
	int priority = 0;

	/**比例被用于该视图*/
	private ViewGroup.LayoutParams layoutParams;

	/**此消息是浮动或嵌入的意见*/
	private boolean floating;

	/**在AppMsg的FrameLayout包含该视图*/
	private ViewGroup parentView;

	/**
	 * AninMation，显示视图
	 */
	Animation inAnimation;

	/**
	 * AninMation，消除视图的
	 */
	Animation outAnimation;

	/**
	 * 预定义样式
	 */
	public static final AppMsgStyle STYLE_ALERT = new AppMsgStyle(LENGTH_LONG, R.color.alert);

	/**
	 * Styles hold a duration in milliseconds and a color resource id. Alert stays 5000 ms, the
	 * others 3000 ms.
	 */
	public static final AppMsgStyle STYLE_CONFIRM = new AppMsgStyle(LENGTH_SHORT,R.color.confirm);

	public static final AppMsgStyle STYLE_INFO = new AppMsgStyle(LENGTH_SHORT, R.color.info);

	public AppMsg(Activity context) {
		this.activity = context;
	}

	/**
	 * 创建一个布局
	 * 
	 * @param context
	 *            渲染自定义布局的上下文。
	 * @param text
	 *            The {@link CharSequence} of the notification.
	 * @param style
	 *            消息的样式。
	 */
	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style) {
		// Inflated layouts are always floating. The layout must contain a TextView with id
		// android.R.id.message.
		return makeText(context, text, style, R.layout.app_msg);
	}

	/**
	 * The onClick argument is set on the message view.
	 */
	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, View.OnClickListener onClick) {
		return makeText(context, text, style, R.layout.app_msg, onClick);
	}

	/**
	 * Make a {@link AppMsg} that just contains a text view with the text from
	 * a resource.
	 * 
	 * @param context
	 *            The context to use. Usually your {@link android.app.Activity} object.
	 * @param resId
	 *            The resource id of the string resource to use. Can be
	 *            formatted text.
	 * @param style
	 *            The style to use.
	 * 
	 * @return The new {@link AppMsg}.
	 * 
	 * @throws Resources.NotFoundException
	 *             if the resource can't be found.
	 */
	public static AppMsg makeText(Activity context, int resId, AppMsgStyle style) throws Resources.NotFoundException {
		// Throws Resources.NotFoundException if resId does not exist.
		return makeText(context, context.getResources().getText(resId), style);
	}

	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, float textSize) {
		return makeText(context, text, style, R.layout.app_msg, textSize);
	}

	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, float textSize,
			View.OnClickListener onClick) {
		return makeText(context, text, style, R.layout.app_msg, textSize, onClick);
	}

	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, int layoutId) {
		
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout's root params are not applied.
		// getLayoutParams supplies them later.
		return createMsg(context, text, style, mLayoutInflater.inflate(layoutId, null), true);

	}

	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, int layoutId,
			View.OnClickListener onClick) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The onClick argument is set on the inflated view.
		return createMsg(context, text, style, mLayoutInflater.inflate(layoutId, null), true, onClick);
	}

	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, int layoutId,
			float textSize, View.OnClickListener onClick) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return createMsg(context, text, style, mLayoutInflater.inflate(layoutId, null), true, textSize, onClick);
	}
	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, int layoutId,
			float textSize) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return createMsg(context, text, style, mLayoutInflater.inflate(layoutId, null), true, textSize);
	}
	/**
	 * Caller-supplied views are inline (floating false). Visibility then decides isShowing.
	 */
	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, View view) {
		return createMsg(context, text, style, view, false);
	}
	public static AppMsg makeText(Activity context, CharSequence text, AppMsgStyle style, View view,View.OnClickListener onClick) {
		return createMsg(context, text, style, view, false,onClick);
	}

	/**
	 * Sets up the view and creates the {@link AppMsg} to return.
	 * 
	 * @param context
	 *            Used to make the view and get the resources.
	 * @param text
	 *            The text that this view should display.
	 * @param style
	 *            The styling information for this view.
	 * @param view
	 *            The view to be displayed.
	 * @param floating
	 *            Whether the message floats above the {@link android.app.Activity}.
	 * 
	 * @return The new {@link AppMsg}.
	 */
	private static AppMsg createMsg(Activity context, CharSequence text, AppMsgStyle style, View view,
			boolean floating) {

		// A textSize of 0 keeps the layout's own text size.
		return createMsg(context, text, style, view, floating, 0);
	}
	private static AppMsg createMsg(Activity context, CharSequence text, AppMsgStyle style, View view,
			boolean floating, View.OnClickListener onClick) {

		return createMsg(context, text, style, view, floating, 0, onClick);
	}

	private static AppMsg createMsg(Activity context, CharSequence text, AppMsgStyle style, View view,
			boolean floating, float textSize) {

		/*
		 * Create the AppMsg
		 */
		final AppMsg result = new AppMsg(context);

		// Set the view
		view.setBackgroundResource(style.background);

		// Set the text
		TextView tv = (TextView) view.findViewById(android.R.id.message);

		// Only positive sizes override the layout. Units are those of TextView.setTextSize(float),
		// which are scaled pixels.
		if(textSize > 0)
			tv.setTextSize(textSize);
		tv.setText(text);

		// Set the view and duration to display it for.
		result.contentView = view;
		result.duration = style.duration;
		result.floating = floating;

		return result;
	}
	private static AppMsg createMsg(Activity context, CharSequence text, AppMsgStyle style, View view,
			boolean floating, float textSize, View.OnClickListener onClick) {

		/*
		 * Create the AppMsg
		 */
		final AppMsg result = new AppMsg(context);

		// Set the view
		view.setBackgroundResource(style.background);
		// The view is marked clickable even when onClick is null, so it takes touches instead of
		// passing them to views behind.
		view.setClickable(true);

		// Set the text
		TextView tv = (TextView) view.findViewById(android.R.id.message);

		if(textSize > 0)
			tv.setTextSize(textSize);
		tv.setText(text);

		// Set the view and duration to display it for.
		result.contentView = view;
		result.duration = style.duration;
		result.floating = floating;

		// Set the onClick
		view.setOnClickListener(onClick);

		return result;
	}


	/**
	 * 创建一个布局
	 * 
	 * @param context
	 *            Used to render the custom layout.
	 * @param resId
	 *            The id of the string resource to use. Can be formatted text.
	 * @param style
	 *            The style that this {@link AppMsg} will use.
	 * 
	 * @throws android.content.res.Resources.NotFoundException
	 *             if the resource can't be found.
	 * 
	 * @return The new {@link AppMsg}.
	 */
	public static AppMsg makeText(Activity context, int resId, AppMsgStyle style,
			View view, boolean floating) {

		return createMsg(context, context.getResources().getText(resId), style, view, floating);
	}

	/**
	 * 创建一个布局
	 * 
	 * @param context
	 *            The context to use. Usually your {@link android.app.Activity} object.
	 * @param resId
	 *            The resource id of the string resource to use. Can be
	 *            formatted text.
	 * @param style
	 *            The style to use.
	 * @param layoutId
	 *            The id of the layout that this {@link AppMsg} will use.
	 * 
	 * @return The new {@link AppMsg}.
	 * 
	 * @throws Resources.NotFoundException
	 *             if the resource can't be found.
	 */
	public static AppMsg makeText(Activity context, int resId, AppMsgStyle style, int layoutId)
			throws Resources.NotFoundException {
		return makeText(context, context.getResources().getText(resId), style, layoutId);
	}

	/**
	 * Show the view for the specified duration.
	 */
	public void show() {
		// Showing again while already queued depends on how AppMsgManager handles duplicates.
		AppMsgManager.getInstance(activity).add(this);
	}

	/**
	 * Checks to see if this is being displayed.
	 *
	 * @return <code>true</code> if it currently is.
	 */

	public boolean isShowing(){
		// A floating message counts as showing while attached to a parent. An inline one counts as
		// showing while VISIBLE.
		if(floating){
			return contentView != null && contentView.getParent() != null;
		} else{
			return contentView.getVisibility() == View.VISIBLE;
		}
	}
	/**
	 * Removes this {@link AppMsg} from the display queue.
	 */
	public void remove() {
		AppMsgManager.getInstance(activity).remove(this);
	}

	/**
	 * Removes all {@link AppMsg}s for all activities.
	 */
	public static void clearAll() {
		AppMsgManager.clearAll();
	}

	/**
	 * Removes all {@link AppMsg}s for an activity.
	 * @param parentActivity The parent {@link android.app.Activity} of the {@link AppMsg}
	 */
	public static void clearAllForActivity(Activity parentActivity) {
		AppMsgManager.clearAllForActivity(parentActivity);
	}

	/**
	 * Gets the activity that created this {@link AppMsg}.
	 *
	 * @return The activity that created this {@link AppMsg}.
	 */
	public Activity getActivity() {
		return activity;
	}

	/**
	 *
	 * @param view the {@link View} to be displayed.
	 */
	public void setView(View view) { contentView = view; }

	/**
	 *
	 * @return the view
	 */
	public View getView() { return contentView; }

	/**
	 *
	 * @param duration How long to display the message.
	 */
	public void setDuration(int duration) { this.duration = duration; }

	/**
	 *
	 * @return the duration
	 */
	public int getDuration() { return duration; }

	/**
	 * Updates the view with a new text message
	 * @param resourceId The resource id of the new text.
	 */
	public void setText(int resourceId) {
		setText (activity.getText(resourceId));
	}

	/**
	 * Updates the view with a new text message
	 * @param s The new text for the {@link AppMsg}.
	 */
	public void setText(CharSequence s) {
		// Both checks fail for a message built with the bare constructor or with a view lacking
		// android.R.id.message.
		if(contentView == null) {
			throw new RuntimeException("This AppMsg was not created with AppMsg.makeText()");
		}
		TextView tv = (TextView) contentView.findViewById(android.R.id.message);
		if(tv == null) {
			throw new RuntimeException("This AppMsg was not created with AppMsg.makeText()");
		}

		tv.setText(s);
	}

	/**
	 * @return layout parameters for this view.
	 */
	public ViewGroup.LayoutParams getLayoutParams() {
		// Created lazily as full width and content height, and kept for later calls.
		if(layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return layoutParams;
	}

	/**
	 * A custom {@link ViewGroup.LayoutParams} can be used.
	 * @param params Layout parameters for the view.
	 */
	public AppMsg setLayoutParams(ViewGroup.LayoutParams params) {
		this.layoutParams = params;
		return this;
	}

	/**
	 * Just sets the Gravity for the current LayoutParams
	 * @param gravity The gravity for the view.
	 */
	public AppMsg setGravity(int gravity) {
		// Replaces any params set through setLayoutParams with FrameLayout params, so earlier
		// custom params are lost.
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
		return this;
	}

	/**
	 * @return Whether this {@link AppMsg} is floating or inline.
	 */
	public boolean isFloating() {
		return floating;
	}

	/**
	 * @param floating whether the {@link AppMsg} view will be floating above the
	 *          {@link android.app.Activity} or within the parents bounds.
	 */
	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	/**
	 * Set the in and out animations of the {@link AppMsg}.
	 * @param animation the ID(s) of the Animations
	 * @return the {@link AppMsg} so that you can chain methods.
	 */
	public AppMsg setAnimationResources(int animation, int animation2) {
		// The first id is the show animation and the second the hide animation.
		return setAnimations(AnimationUtils.loadAnimation(activity, animation),
				AnimationUtils.loadAnimation(activity, animation2));
	}

	/**
	 * Set the in and out animations of the {@link AppMsg}.
	 * @param animation the Animation(s) to be used.
	 * @return the {@link AppMsg} so that you can chain methods.
	 */
	public AppMsg setAnimations(Animation animation, Animation animation2) {
		inAnimation = animation;
		outAnimation = animation2;
		return this;
	}

	/**
	 *
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 *
	 * @param priority the priority of the {@link AppMsg}.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 *
	 * @return view parent
	 */
	public ViewGroup getParent() { return parentView; }

	/**
	 * If not null or set, AppMsg will use this view.
	 *
	 * @param parent the parent {@link ViewGroup} to 'wrap' the {@link AppMsg} around.
	 */
	public void setParent(ViewGroup parent) { this.parentView = parent; }

	/**
	 * If not null or set, AppMsg will use this view.
	 *
	 * @param parentId the parent id to 'wrap' the {@link AppMsg} around.
	 */
	public void setParentById(int parentId) { setParent((ViewGroup) activity.findViewById(parentId)); }


	/**
	 * 消息的样式。
	 */
	public static class AppMsgStyle {
		/** 在一个样式显示的长度。
		 * 这可以是一个长度指示日常或自定义持续时间。
		 */
		private final int duration;

		/** 显示的背景颜色 */
		private final int background;

		public AppMsgStyle(int duration, int backgroundColorResourceId) {
			this.duration = duration;
			this.background = backgroundColorResourceId;
		}

		/**
		 * @return 显示的持续时间
		 */
		public int getDuration() {
			return duration;
		}

		/**
		 * @return 背景颜色资源ID
		 */
		public int getBackgroundRes() {
			return background;
		}

		/**
		 * Two styles are equal when both duration and background resource match.
		 */
		@Override
		public boolean equals(Object obj) {
			if(obj instanceof AppMsgStyle) {
				AppMsgStyle that = (AppMsgStyle) obj;
				return that.duration == duration && that.background == background;
			} else {
				return false;
			}
		}
	}
}
