package com.privorix.app;

import static com.privorix.app.JobTestSupport.follow;
import static com.privorix.app.JobTestSupport.idle;
import static com.privorix.app.JobTestSupport.nextStarted;
import static com.privorix.app.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privorix.app.ui.invite.InviteActivity;
import com.privorix.standin.AppRelease;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.pagerindicator.AutoLoopViewPager;
import com.quanotix.utils.AppPreferences;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The More tab: banner and hotline, personal info, feedback, settings and app update, invite. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabJobTest {
	/**
	 * Set by openMoreTab; each test calls it before touching main.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		JobTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	private void openMoreTab(boolean loggedIn) {
		if (loggedIn)
			JobTestSupport.login("13800000000", "abc123");
		main = JobTestSupport.open(MainActivity.class, null);
		// Doubles as a readiness signal: clicks before this reply could find the tab's content not
		// yet loaded.
		waitFor(() -> !AppPreferences.getString("inviteTip").isEmpty()); // op 161
		main.findViewById(R.id.radio_more).performClick();
		idle();
	}

	/**
	 * Throws ClassCastException when the view is not a TextView and NullPointerException when the
	 * id is absent.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void bannerHotlineAndLoginOnlyEntries() {
		openMoreTab(false);
		waitFor(() -> text(main, R.id.tv_kefuPhone).startsWith("400-000-0000"));
		// The More tab's fragment is found under tag "3"; its banner pager must hold exactly one
		// page.
		View more = main.getFragmentManager().findFragmentByTag("3").getView();
		assertEquals(1, ((AutoLoopViewPager) more.findViewById(R.id.autoLoop)).getAdapter().getCount());
		assertEquals("邀请好友，赚取佣金", text(main, R.id.frag_more_tv_invitetips));

		// The hotline row asks first in a dialog; confirming starts an ACTION_CALL intent for
		// tel:400-000-0000 and dismisses the dialog.
		main.findViewById(R.id.ly_phone).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("400-000-0000", ((TextView) call.findViewById(R.id.tv_show)).getText().toString());
		call.findViewById(R.id.tv_confirm).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
		assertFalse(call.isShowing());

		// Logged out, each of these three rows starts LoginActivity instead of its own screen.
		for (int id : new int[] {R.id.ly_personInfo, R.id.ly_invite_friend, R.id.ly_opinion}) {
			main.findViewById(id).performClick();
			nextStarted(main, LoginActivity.class);
		}
	}

	@Test
	public void personInfoRowsAndLogout() {
		openMoreTab(true);
		main.findViewById(R.id.ly_personInfo).performClick();
		PersonInfoActivity info = follow(main, PersonInfoActivity.class);
		waitFor(() -> text(info, R.id.tv_phone).length() > 0); // op 3
		// The phone row must not show the full number.
		assertFalse(text(info, R.id.tv_phone).contains("13800000000"));
		assertTrue(text(info, R.id.tv_realName).endsWith("三"));
		info.findViewById(R.id.ly_manage_bankCard).performClick();
		nextStarted(info, BankCardManageActivity.class);
		info.findViewById(R.id.ly_manage_password).performClick();
		nextStarted(info, PwdManageActivity.class);
		// MyTrustActivity is opened on its own, and its title is checked.
		assertEquals("我的信托", text(JobTestSupport.open(MyTrustActivity.class, null), R.id.title_tv));

		// Leaving the account logs out at once and finishes the info screen.
		info.findViewById(R.id.btn_exit_account).performClick();
		assertFalse(BaseApplication.getInstance().isLoggedIn());
		assertTrue(info.isFinishing());
	}

	@Test
	public void feedbackRefusesEmptyTextAndSends() {
		openMoreTab(true);
		main.findViewById(R.id.ly_opinion).performClick();
		FeelBackActivity feedback = follow(main, FeelBackActivity.class);
		// An empty message is refused with a toast before anything is sent.
		feedback.findViewById(R.id.btn_send).performClick();
		assertEquals("请先输入内容", JobTestSupport.toastText());
		((EditText) feedback.findViewById(R.id.edt_opinion)).setText("希望增加更多产品");
		feedback.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "感谢您的反馈".equals(JobTestSupport.toastText())); // op 168
		// The screen finishes on a delay after the thank-you toast; 1300 ms of looper time lets
		// that delayed finish run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void settingsAboutVersionCheckAndUpdateDownload() throws Exception {
		openMoreTab(false);
		// Published before the settings screen opens, so the check it runs on opening already
		// reports a new version.
		AppRelease.publish(2, "1.1", "修复若干问题");
		main.findViewById(R.id.ly_setting).performClick();
		SetingActivity setting = follow(main, SetingActivity.class);
		String hasNew = setting.getString(R.string.setting_checkupdate_hasnewversion);
		waitFor(() -> hasNew.equals(text(setting, R.id.tv_version_hasNew))); // op 127

		setting.findViewById(R.id.ly_abount).performClick();
		ProtocolActivity about = follow(setting, ProtocolActivity.class);
		waitFor(() -> shadowOf(about.webView).getLastLoadDataWithBaseURL() != null); // op 167
		assertTrue(shadowOf(about.webView).getLastLoadDataWithBaseURL().data.contains("关于我们"));

		setting.findViewById(R.id.ly_checkVersion).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_tv_updatemsg) != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) update.findViewById(R.id.dialog_update_tv_updatemsg)).getText().toString().contains("1.1"));
		// Confirming the update enqueues one download, whose id the app stores under wyxtdl and
		// whose URI ends in /download/app.apk.
		update.findViewById(R.id.tv_confirm).performClick();

		android.app.Application app = RuntimeEnvironment.getApplication();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadowDm = shadowOf(dm);
		assertEquals(1, shadowDm.getRequestCount());
		long id = AppPreferences.getLong("wyxtdl");
		assertTrue(shadowOf(shadowDm.getRequest(id)).getUri().toString().endsWith("/download/app.apk"));

		// the downloaded file is not this app's package: it is dropped, not installed
		File apk = new File(Environment.getExternalStorageDirectory(), "wyxt/exampleapp.apk");
		// A file that is no package is written where the completed download is expected, and the
		// request is marked successful.
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write("not an apk".getBytes());
		}
		shadowOf(shadowDm.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The completion broadcast is sent to this app's package; the app must delete the file,
		// show a plain Toast and start no installer.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName()));
		idle();
		assertFalse(apk.exists());
		assertEquals("安装包下载失败，请稍后重试", ShadowToast.getTextOfLatestToast()); // a plain Toast
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void inviteShowsRewardsAndShares() {
		openMoreTab(true);
		main.findViewById(R.id.ly_invite_friend).performClick();
		InviteActivity invite = follow(main, InviteActivity.class);
		waitFor(() -> text(invite, R.id.invite_tv_award_value).length() > 0); // op 187
		assertEquals("邀请一位好友注册即成为经纪人", text(invite, R.id.invite_tv_notea_newshint));
		invite.findViewById(R.id.invite_tv_wechat).performClick();
		idle();
		// The share is read back from the posts UMSocialService records; the newest must go to
		// WEIXIN with the stored invite link, which ends in /invite.html.
		List<UMSocialService.Post> posts = UMSocialService.getPosts();
		UMSocialService.Post post = posts.get(posts.size() - 1);
		assertEquals(SHARE_MEDIA.WEIXIN, post.platform);
		assertEquals(AppPreferences.getString("inviteLink"), post.content.getTargetUrl());
		assertTrue(post.content.getTargetUrl().endsWith("/invite.html"));
	}
}
