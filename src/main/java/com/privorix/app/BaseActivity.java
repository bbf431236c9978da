/*
 * Base for the app's screens. Each one adds itself to the application's activityStack in onCreate
 * and removes itself in onDestroy. It also holds a Volley request queue from create to destroy and
 * reports resume and pause to ActivityTracker. onCreate inflates the layout from getLayoutId, then
 * calls the empty init hooks in a fixed order, and subclasses override these to find views, load
 * data and attach listeners. Small helpers cast findViewById results, style a pull-to-refresh list
 * and put a host in front of relative image sources in HTML.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	
	public final String tag = getClass().getSimpleName();
	public final String TAG = tag;
	public Activity activity;
	protected Context context;
	/**
	 * Set only at the end of onDestroy and read through isDestroyedFlag, so code that runs after
	 * destruction can check it.
	 */
	private boolean destroyed = false;
	
	/**
	 * Looked up from R.id.title_tv right after setContentView. It stays null when no layout is
	 * inflated, or when the layout has no view with that id.
	 */
	protected TextView titleView;
	
	protected RequestQueue requestQueue;
	
	protected void initViews () {}
	protected void initListeners () {}
	/**
	 * Defaults to getLayoutResId, which returns 0. A subclass must override one of the two, or
	 * onCreate inflates nothing and runs no hooks.
	 */
	protected int getLayoutId () { return getLayoutResId(); }
	protected void initData () {};
	/** Hooks of the newer screens, run next to initViews / initListeners. */
	protected int getLayoutResId () { return 0; }
	protected void initView () {}
	protected void findViews () {}
	protected void bindViews () {}
	protected void loadResultFragment () {}
	protected void bindListeners () {}
	protected void setupListeners () {}
	protected void initContent () {}
	
	public void onTitleBarLeftBtnClick (View v) {
		finish();
	}
	
	public BaseActivity () {
		context = this;
		activity = this;
	}
	
	/**
	 * Gives the list inside the pull-to-refresh wrapper a one-pixel divider in R.color.divider, a
	 * scrollbar that does not fade, fast scroll and the item selector. It returns that inner list
	 * so callers can set an adapter on it.
	 */
	public ListView setupListView (PullToRefreshListView lv) {
		ListView list = lv.getRefreshableView();
		list.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
		list.setDividerHeight(1);
		list.setScrollbarFadingEnabled(false);
		list.setFastScrollEnabled(true);
		list.setCacheColorHint(Color.rgb(0,0,0));
		list.setSelector(R.drawable.bg_lv_item_pre);
		return list;
	}
	
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication app = (BaseApplication) getApplication();
		app.activityStack.add(this);
		
		// Each activity gets its own queue, and onDestroy stops it, so requests belong between
		// these two calls.
		requestQueue = Volley.newRequestQueue(context);
		
		// A layout id of 0 or less skips inflation and every hook below, but the orientation is
		// still forced to portrait.
		if (getLayoutId() > 0) {
			setContentView(getLayoutId());
			titleView = findTextView(R.id.title_tv);
			// The view lookup hooks run first, then loadResultFragment and initData, then the
			// listener hooks, and initContent last, so listeners can use views found earlier.
			initViews();
			initView();
			findViews();
			bindViews();
			loadResultFragment();
			initData();
			initListeners();
			bindListeners();
			setupListeners();
			initContent();
		} else {
			Log.v(tag, "This activity return a invalid layoutid, skipping init.");
		}
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication app = (BaseApplication) getApplication();
		app.activityStack.remove(this);
		
		requestQueue.stop();
		
		destroyed = true;
	}
	
	protected final boolean isDestroyedFlag () {
		return destroyed;
	}
	
	/**
	 * Puts host in front of every img src value that has no "http" anywhere in it. Example:
	 * src="/a.png" with host "h" becomes "h/a.png". Null html is returned unchanged. Each
	 * replacement applies only to the src value of the matched tag.
	 */
	public String prependImageHost (String html, String host) {
		if (html != null) {
			Pattern pattern = Pattern.compile("<img[^<>]*?\\ssrc=['\"]?(.*?)['\"]?\\s.*?>", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(html);
			StringBuffer sb = new StringBuffer();
			
			while (matcher.find()) {
				String sub = matcher.group(1);
				int ret = sub.indexOf("http");
				String tagText = matcher.group();
				if (ret < 0) {
					// Rebuilds the matched tag as its text up to the start of the src value, then
					// host, then the rest of the tag.
					tagText = html.substring(matcher.start(), matcher.start(1)) + host + html.substring(matcher.start(1), matcher.end());
				}
				// quoteReplacement keeps any $ or backslash in the tag text from being read as a
				// group reference.
				matcher.appendReplacement(sb, Matcher.quoteReplacement(tagText));
			}
			matcher.appendTail(sb);
			html = sb.toString();
		}
		return html;
	}
	
	
	protected TextView findTextView (int id) {
		return (TextView) findViewById(id);
	}
	
	protected TextView findTextViewIn (View v, int id) {
		return (TextView) v.findViewById(id);
	}
	
	protected Button findButton (int id) {
		return (Button) findViewById(id);
	}
	
	protected ImageView findImageView (int id) {
		return (ImageView) findViewById(id);
	}
	
	protected EditText findEditText (int id) {
		return (EditText) findViewById(id);
	}
	
	/**
	 * Unchecked cast: a view of another type fails with ClassCastException where the caller
	 * assigns the result, not inside this method.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView (int id) {
		return (T) findViewById(id);
	}
	
	@SuppressWarnings("unchecked")
	protected static <T extends View> T findChildView (View parent, int id) {
		return (T) parent.findViewById(id);
	}
	
	protected LinearLayout findLinearLayout (int id) {
		return (LinearLayout) findViewById(id);
	}

	
	@Override
	protected void onResume () {
		super.onResume();
		Log.v(tag, "     ----- onResume -----     ");
		
		ActivityTracker.onActivityResumed(this);
	}
	
	@Override
	protected void onPause () {
		super.onPause();
		Log.v(tag, "     ----- onPause -----     ");
		
		ActivityTracker.onActivityPaused(this);
	}
	
}
