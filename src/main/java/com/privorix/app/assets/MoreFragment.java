/*
 * Account and service menu screen. setListeners wires the menu rows, shows a saved invite tip and
 * sends request 163, whose reply MoreDataHandler uses to fill the service phone and call
 * setupBanner. The three account rows open the login screen while isLogin is false; settings opens
 * directly. The phone row opens a dialog whose confirm button calls servicePhone. BannerAdapter
 * loads one image per news item and reuses destroyed pages through a queue.
 */
package com.privorix.app.assets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privorix.app.FeelBackActivity;
import com.privorix.app.LoginActivity;
import com.privorix.app.PersonInfoActivity;
import com.privorix.app.SetingActivity;
import com.privorix.app.bean.NewsAds;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.manage.ImageLoaderUtil;
import com.privorix.app.ui.invite.InviteActivity;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.pagerindicator.AutoLoopViewPager;
import com.quanotix.pagerindicator.CirclePageIndicator;
import com.quanotix.utils.AppPreferences;


import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MoreFragment extends BaseFragment {

	static final String TAG = MoreFragment.class.getSimpleName();

	@Override
	protected int getLayoutId() {
		return R.layout.frag_more;
	}

	private AutoLoopViewPager bannerPager;
	private BannerAdapter bannerAdapter;
	protected List<NewsAds> newsList;
	/**
	 * Empty until the reply arrives, so before then the dialog shows no number and confirm dials
	 * an empty tel: URI.
	 */
	String servicePhone = "";
	private Dialog callDialog;
	/**
	 * Created with the fragment, so it handles replies on the looper of the thread that constructs
	 * the fragment.
	 */
	private Handler dataHandler = new MoreDataHandler(this);

	@Override
	protected void setListeners() {
		findView(R.id.ly_personInfo).setOnClickListener(this);
		findView(R.id.ly_invite_friend).setOnClickListener(this);
		findView(R.id.ly_opinion).setOnClickListener(this);
		findView(R.id.ly_setting).setOnClickListener(this);
		findView(R.id.ly_phone).setOnClickListener(this);
		
		TextView cv_invite_reward = findTextView(R.id.frag_more_tv_invitetips);
		String inviteTip = AppPreferences.getString("inviteTip");
		if (!TextUtils.isEmpty(inviteTip)) {
			cv_invite_reward.setText(inviteTip);
		}

		// Sent from setListeners, which BaseFragment runs after inflation, so the reply can find
		// its views; each view creation sends the request again.
		DataHandler.sendJsonVerbose(requestQueue,
				DataHandler.buildOptParams("163"), context, dataHandler);
	}

	@Override
	protected void initViews() {
	}

	/**
	 * Builds a new adapter each time it is called; the pager auto-scrolls every 3 seconds, with
	 * its scroll animation slowed by a factor of 10.
	 */
	final void setupBanner() {
		bannerPager = (AutoLoopViewPager) findView(R.id.autoLoop);
		bannerAdapter = new BannerAdapter(activity, newsList);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setBoundaryCaching(true);
		bannerPager.setAutoScrollDurationFactor(10.0);
		bannerPager.setInterval(3 * 1000);
		bannerPager.startAutoScroll();
		CirclePageIndicator pageIndicator = (CirclePageIndicator)findView(R.id.indy);
		pageIndicator.setViewPager(bannerPager);
	}

	private void showCallDialog() {
		// A new dialog is made on every tap; callDialog always refers to the latest one, which
		// confirm and cancel dismiss.
		callDialog = new Dialog(context, R.style.netLoadingDialog);
		callDialog.setContentView(R.layout.ly_call_dialog);
		TextView tv_show = (TextView) callDialog.findViewById(R.id.tv_show);
		tv_show.setText(servicePhone);
		callDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
		callDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
		callDialog.show();
	}

	@Override
	public void onClick(View v) {
		Class<?> cls = null;
		switch (v.getId()) {
		case R.id.ly_personInfo:
			cls = PersonInfoActivity.class;
			break;
		case R.id.ly_invite_friend:
			cls = InviteActivity.class;
			break;
		case R.id.ly_opinion:
			cls = FeelBackActivity.class;
			break;
		case R.id.ly_setting:
			startActivity(SetingActivity.createIntent(context));
			return;
		case R.id.ly_phone:
			showCallDialog();
			break;
		case R.id.tv_confirm:
			// No break follows, so execution continues into the cancel case and the dialog is
			// dismissed after the call starts.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ servicePhone)));

		case R.id.tv_cancel:
			callDialog.dismiss();
			break;
		}
		// Only the three account rows set cls; while isLogin is false they open the login screen
		// with request code 0, and otherwise the chosen screen.
		if (cls != null) {
			if (!AppPreferences.getBoolean("isLogin")) {
				ActivityNavigator.startActivityForResult(activity, LoginActivity.class, 0);
			} else {
				ActivityNavigator.startActivity(activity, cls);
			}
		}
	}
	
	/**
	 * Pager adapter with one page per news item; destroyed pages are queued and handed out again
	 * by instantiateItem.
	 */
	static class BannerAdapter extends PagerAdapter {
		private List<NewsAds> newsList;
		private LayoutInflater inflater;
		private Queue<View> recycledViews;
		/**
		 * Newly inflated pages get ids from 100 upward, so the first is 100 and the next 101;
		 * reused pages keep their ids.
		 */
		private int nextId = 100;

		BannerAdapter(Context context, List<NewsAds> newsList) {
			recycledViews = new LinkedList<View>();
			this.newsList = newsList;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return newsList == null ? 0 : newsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A queued view is reused when one is available; its click listener and image are set
			// again below.
			View retView = recycledViews.poll();
			if (retView == null) {
				retView = inflater.inflate(R.layout.news_gallery_page, null);
				retView.setId(nextId++);
			}
			ImageView imgView = (ImageView) retView.findViewById(R.id.mage);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView.setOnClickListener(new GalleryClickListener(
					BannerAdapter.this));
			String str = newsList.get(position).getImage_filename();
			// Example: /cqrj/img/b.png is loaded as /img/b.png.
			ImageLoaderUtil.displayImage(str.replace("/cqrj", ""), imgView);
			container.addView(retView);
			return retView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			// Queued before it is removed so that a later instantiateItem can reuse it.
			recycledViews.add(view);
			container.removeView(view);
		}

	}

}
