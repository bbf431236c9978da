/*
 * Drives the account flows end to end under Robolectric by clicking real views and following each
 * activity they start, against a BackendServer started before every test and stopped after it.
 * After a child screen finishes, handBack delivers its result to the parent, working from the
 * innermost screen outwards, so each parent reacts as it would on a device. SMS codes are read
 * from the server's smsOutbox by phone number. Tests check outcomes through AppPreferences, the
 * local database, broadcasts and the application's login state.
 */
package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.privorix.app.JobTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privorix.app.db.DbManager;
import com.privorix.app.ui.invest.BuyProductActivity;
import com.privorix.app.ui.invest.ProductDetailActivity;
import com.privorix.standin.BackendServer;
import com.privorix.standin.AppRelease;
import com.privorix.standin.PaymentGateway;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Startup auto-login, login by password and by SMS code, register (plain and with an
 * escrow account), escrow account later, find/reset/change password and logout, each through the
 * app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/** the stand-in's seeded user, who has a password */
	private static final String SELLER = "13800000000", SELLER_PWD = "abc123";
	/**
	 * The number that every registration test signs up with and then logs in as.
	 */
	private static final String PHONE = "13912345678";

	@Before
	public void start() throws IOException {
		startBackend();
	}

	@After
	public void stopBackend() {
		BackendServer.stop();
	}

	/** The next start logs the last user in from the local database and offers the newer version. */
	@Test
	public void startupLogsInLastUserAndRaisesUpdate() {
		// Logs the seller in once so the local data holds the user, then logs out and clears
		// isLogin, leaving the second start only stored data to log in with.
		loginByPassword(startMain(), false);
		BaseApplication.getInstance().logout();
		AppPreferences.putBoolean("isLogin", false);
		// Publishes a release, version 2 named 2.0, which the second start must offer.
		AppRelease.publish(2, "2.0", "新版本");

		startMain();
		waitFor(() -> BaseApplication.getInstance().isLoggedIn());
		assertTrue(AppPreferences.getBoolean("isLogin"));
		assertEquals("邀请好友，赚取佣金", AppPreferences.getString("inviteTip"));
		// The update offer is the latest AlertDialog, and its message must name the published 2.0.
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertTrue(((TextView) update.findViewById(R.id.dialog_update_tv_updatemsg)).getText().toString().contains("2.0"));
	}

	/** Account tab -> login (empty phone, wrong password) -> the account tab opens. */
	@Test
	public void loginByPasswordOpensAccountTab() {
		MainActivity main = startMain();
		loginByPassword(main, true);
		// A password login must leave the user in the local database and send the login broadcast.
		assertNotNull(DbManager.getInstance(main).getUserInfo(SELLER));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.privorix.app.action.login".equals(i.getAction())));
		// Tag 2 is the account tab, shown once the login results reach MainActivity.
		assertTrue(main.getFragmentManager().findFragmentByTag("2").isVisible());
	}

	/** From the password screen switch to the SMS code (a wrong code first). */
	@Test
	public void loginBySmsCodeFromPasswordScreen() {
		LoginActivity login = open(LoginActivity.class, null);
		// The seller has a password, so the phone step leads to the password screen.
		LoginActivityPass pass = phoneStep(login, SELLER, LoginActivityPass.class);
		pass.findViewById(R.id.tv_login_bysms).performClick();
		LoginActivityCode code = follow(pass, LoginActivityCode.class);
		enterCode(code, "000000");
		// The server checks the code, so the test polls for the error toast, and the screen stays
		// open.
		waitFor(() -> "验证码错误".equals(toastText()));
		// The right code is the one the server recorded for this phone.
		enterCode(code, BackendServer.smsOutbox.get(SELLER));
		waitFor(code::isFinishing);
		assertTrue(BaseApplication.getInstance().isLoggedIn());
		// Logging in by code also records the phone as lastuser.
		assertEquals(SELLER, AppPreferences.getString("lastuser"));
		// a refused code request closes the loading dialog
		pass = open(LoginActivityPass.class, new Intent(login, LoginActivityPass.class).putExtra("phone", "13900000999"));
		pass.findViewById(R.id.tv_login_bysms).performClick();
		waitFor(() -> "该手机号尚未注册".equals(toastText()));
		// progressDialog is read from the activity directly; the refusal must have hidden it.
		assertFalse(pass.progressDialog.isShowing());
	}

	/**
	 * A new user registers (agreement page; unchecked box, malformed
	 * phone), is logged in by sign, logs out from personal info and logs in again by SMS code.
	 */
	@Test
	public void registerLogoutAndLoginBySmsCode() {
		MainActivity main = startMain();
		main.findViewById(R.id.radio_account).performClick();
		LoginActivity login = follow(main, LoginActivity.class);
		login.findViewById(R.id.login_tv_registernow).performClick();
		RegisterActivity register = follow(login, RegisterActivity.class);

		register.findViewById(R.id.tx_pro).performClick();
		ProtocolActivity protocol = follow(register, ProtocolActivity.class);
		// The agreement text arrives through loadDataWithBaseURL, so the test polls the shadow
		// WebView until data is set.
		waitFor(() -> shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("注册服务协议"));

		((CheckBox) register.findViewById(R.id.cb_pro)).setChecked(false);
		// With the box unchecked, next stops at the agreement toast before any phone check.
		register.findViewById(R.id.btn_next).performClick();
		assertEquals("请先阅读并同意协议", toastText());
		((CheckBox) register.findViewById(R.id.cb_pro)).setChecked(true);
		register.phoneEdit.setText("1391234");
		// The seven-digit number is refused with a toast that is read right after the click, with
		// no wait.
		register.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入正确的手机号码", toastText());
		// registerPlain enters the full number and hands the results back to login and main.
		RegisterSuccActivity succ = registerPlain(register, login, main);

		succ.findViewById(R.id.btn_openAccount).performClick();
		// The success page's button logs the new user in, finishes the page and starts
		// MainActivity, which nextStarted checks.
		waitFor(succ::isFinishing);
		assertTrue(BaseApplication.getInstance().isLoggedIn());
		nextStarted(succ, MainActivity.class);

		main.findViewById(R.id.radio_more).performClick();
		idle();
		// Tag 3 is the more tab; the idle above lets its view exist before the click.
		main.getFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.ly_personInfo).performClick();
		PersonInfoActivity info = follow(main, PersonInfoActivity.class);
		info.findViewById(R.id.btn_exit_account).performClick();
		// Logout needs no wait: the screen finishes at once, and lastuser becomes the empty
		// string.
		assertTrue(info.isFinishing());
		assertFalse(BaseApplication.getInstance().isLoggedIn());
		assertEquals("", AppPreferences.getString("lastuser"));

		main.findViewById(R.id.radio_account).performClick();
		login = follow(main, LoginActivity.class);
		// A newly registered user has no password, so the phone step leads to the code screen.
		LoginActivityCode code = phoneStep(login, PHONE, LoginActivityCode.class);
		enterCode(code, BackendServer.smsOutbox.get(PHONE));
		waitFor(code::isFinishing);
		assertTrue(BaseApplication.getInstance().isLoggedIn());
	}

	/** Register with an escrow account through the gateway page, then RegisterSuccActivity's auto-login. */
	@Test
	public void registerWithEscrowAccount() throws IOException {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.login_tv_registernow).performClick();
		RegisterActivity register = follow(login, RegisterActivity.class);
		register.phoneEdit.setText(PHONE);
		((TextView) register.findViewById(R.id.e_name)).setText("李四");
		((TextView) register.findViewById(R.id.e_id_card)).setText("110101199001011234");
		// is_ips keeps its default here, unlike in registerPlain, and with name and ID number
		// filled, next opens the gateway page.
		register.findViewById(R.id.btn_next).performClick();
		WebViewActivity web = follow(register, WebViewActivity.class);
		// The gateway is set to report payment before the page is driven.
		PaymentGateway.setPaid(true);
		payAtGateway(web);
		assertTrue(web.isFinishing());
		// Results go back from the web page to register, then from register to login, which then
		// starts the success page.
		handBack(register, web);
		handBack(login, register);
		RegisterSuccActivity succ = follow(login, RegisterSuccActivity.class);
		succ.findViewById(R.id.btn_openAccount).performClick();
		waitFor(succ::isFinishing);
		// The success page's login must end with PHONE as the current user and escrow marked as
		// open.
		assertEquals(PHONE, BaseApplication.getInstance().getCurrentUser().getUsername());
		assertTrue(AppPreferences.getBoolean("IsOpenEscrow"));
	}

	/** A new user without escrow account buys a product and opens the account first (ops 3, 201). */
	@Test
	public void openEscrowAccountLater() throws IOException {
		MainActivity main = startMain();
		main.findViewById(R.id.radio_account).performClick();
		LoginActivity login = follow(main, LoginActivity.class);
		login.findViewById(R.id.login_tv_registernow).performClick();
		RegisterSuccActivity succ = registerPlain(follow(login, RegisterActivity.class), login, main);
		succ.findViewById(R.id.btn_openAccount).performClick();
		waitFor(succ::isFinishing);
		nextStarted(succ, MainActivity.class);
		// Plain registration leaves escrow unopened, which makes the buy below take a detour.
		assertFalse(AppPreferences.getBoolean("IsOpenEscrow"));

		// Tag 0 is the home tab; its invest button opens a product detail.
		main.getFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.btn_invest).performClick();
		ProductDetailActivity detail = follow(main, ProductDetailActivity.class);
		// buy takes effect once the detail (op 221) is in
		waitFor(() -> detail.findViewById(R.id.product_detail_btn_buy).performClick()
				&& shadowOf(detail).peekNextStartedActivity() != null);
		BuyProductActivity buy = follow(detail, BuyProductActivity.class);
		((TextView) buy.findViewById(R.id.buy_product_edt_amount)).setText("1000");
		buy.findViewById(R.id.buy_product_btn_buy).performClick();
		// Without an escrow account the buy shows a dialog, and its button leads to opening one.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_openORrechange).performClick();
		YeeRegisterActivity yee = follow(buy, YeeRegisterActivity.class);
		// The page loads the user asynchronously; its phone field must then show the registered
		// number.
		waitFor(() -> yee.user != null);
		assertEquals(PHONE, ((TextView) yee.findViewById(R.id.tv_phone)).getText().toString());
		((TextView) yee.findViewById(R.id.edt_realName)).setText("王五");
		((TextView) yee.findViewById(R.id.edt_idNo)).setText("110101199001011234");
		yee.findViewById(R.id.btn_next).performClick();
		WebViewActivity web = follow(yee, WebViewActivity.class);
		PaymentGateway.setPaid(true);
		payAtGateway(web);
		// After payment a message dialog reports success; confirming it finishes the web page, and
		// escrow is recorded.
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("开户成功", ((TextView) done.findViewById(R.id.windowDialog_tv_msg)).getText().toString());
		done.findViewById(R.id.windowDialog_btn_confirm).performClick();
		assertTrue(web.isFinishing());
		assertTrue(AppPreferences.getBoolean("IsOpenEscrow"));
	}

	/** A new user, who has no password, takes "forgot password" on the SMS login screen (ops 164, 4, 6) and logs in by it. */
	@Test
	public void newUserSetsPasswordThenLogsInByIt() {
		MainActivity main = startMain();
		main.findViewById(R.id.radio_account).performClick();
		LoginActivity login = follow(main, LoginActivity.class);
		login.findViewById(R.id.login_tv_registernow).performClick();
		registerPlain(follow(login, RegisterActivity.class), login, main);

		main.findViewById(R.id.radio_account).performClick();
		login = follow(main, LoginActivity.class);
		LoginActivityCode code = phoneStep(login, PHONE, LoginActivityCode.class);
		// forget_pwd on the code screen lets a user without a password set one.
		code.findViewById(R.id.forget_pwd).performClick();
		FindPwdActivity find = follow(code, FindPwdActivity.class);
		find.phoneEdit.setText(PHONE);
		find.findViewById(R.id.btn_login).performClick();
		// setPassword takes the code that the server recorded for PHONE and returns the result
		// page.
		StatusActivity status = setPassword(follow(find, SettingFindPwdActivity.class), PHONE, "new456");
		assertEquals("设置成功", ((TextView) status.findViewById(R.id.tv_status)).getText().toString());

		main.findViewById(R.id.radio_account).performClick();
		login = follow(main, LoginActivity.class);
		// With a password set, the same phone step now leads to the password screen.
		LoginActivityPass pass = phoneStep(login, PHONE, LoginActivityPass.class);
		((TextView) pass.findViewById(R.id.pwd)).setText("new456");
		pass.findViewById(R.id.btn_login).performClick();
		waitFor(pass::isFinishing);
		assertTrue(BaseApplication.getInstance().isLoggedIn());
	}

	/** Personal info -> password management -> new password by SMS code; LoginPwdMofifyActivity (op 105). */
	@Test
	public void changePasswordFromPasswordManagement() {
		MainActivity main = startMain();
		loginByPassword(main, false);
		main.findViewById(R.id.radio_more).performClick();
		idle();
		main.getFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.ly_personInfo).performClick();
		PersonInfoActivity info = follow(main, PersonInfoActivity.class);
		info.findViewById(R.id.ly_manage_password).performClick();
		PwdManageActivity manage = follow(info, PwdManageActivity.class);
		manage.findViewById(R.id.login_pwd).performClick();
		setPassword(follow(manage, SettingFindPwdActivity.class), SELLER, "new456");
		// The database keeps the password in DataHandler.encrypt form, so the expected value is
		// computed with the same call.
		assertEquals(DataHandler.encrypt("new456"), DbManager.getInstance(main).getUserInfo(SELLER).getPwd());

		// Opened directly; the old password must be the one just set by SMS code.
		LoginPwdMofifyActivity modify = open(LoginPwdMofifyActivity.class, null);
		((TextView) modify.findViewById(R.id.old_pwd)).setText("new456");
		((TextView) modify.findViewById(R.id.new_pwd)).setText("abc789");
		((TextView) modify.findViewById(R.id.confirm_pwd)).setText("abc789");
		modify.findViewById(R.id.btn_confirm).performClick();
		StatusActivity status = follow(modify, StatusActivity.class);
		assertEquals("登录密码修改成功！", ((TextView) status.findViewById(R.id.tv_msg)).getText().toString());
		// This result page hides the open-account button.
		assertFalse(status.findViewById(R.id.btn_openAccount).isShown());
		status.findViewById(R.id.btn_confirm).performClick();
		// Confirming leads to LoginActivity and leaves isLogin false.
		nextStarted(status, LoginActivity.class);
		assertFalse(AppPreferences.getBoolean("isLogin"));
	}

	// ---------------------------------------------------------------- steps

	/** Phone step of login (op 211): the server picks the next screen. */
	private static <T extends Activity> T phoneStep(LoginActivity login, String phone, Class<T> next) {
		login.phoneEdit.setText(phone);
		login.findViewById(R.id.btn_login).performClick();
		// The type argument only names the screen the caller expects the server to pick.
		return follow(login, next);
	}

	/** Account tab -> login -> password (with mistakes: no phone, a wrong password) -> results back to MainActivity. */
	private static void loginByPassword(MainActivity main, boolean mistakes) {
		main.findViewById(R.id.radio_account).performClick();
		LoginActivity login = follow(main, LoginActivity.class);
		if (mistakes) {
			// An empty phone field is refused with a toast and nothing else.
			login.findViewById(R.id.btn_login).performClick();
			assertEquals("请输入手机号", toastText());
		}
		LoginActivityPass pass = phoneStep(login, SELLER, LoginActivityPass.class);
		if (mistakes) {
			((TextView) pass.findViewById(R.id.pwd)).setText("wrong1");
			pass.findViewById(R.id.btn_login).performClick();
			// The server rejects the wrong password, hence the poll.
			waitFor(() -> "用户名或密码错误".equals(toastText()));
		}
		((TextView) pass.findViewById(R.id.pwd)).setText(SELLER_PWD);
		pass.findViewById(R.id.btn_login).performClick();
		waitFor(pass::isFinishing);
		// Results go up from password to login to main, and main then shows the account tab.
		handBack(login, pass);
		handBack(main, login);
		idle();
	}

	/** Plain registration (ops 164, 4, 165): returns the success page; the results go back to MainActivity. */
	private static RegisterSuccActivity registerPlain(RegisterActivity register, LoginActivity login, MainActivity main) {
		((CheckBox) register.findViewById(R.id.is_ips)).setChecked(false);
		// is_ips is unchecked first, so next leads to the password screen instead of the gateway
		// page.
		register.phoneEdit.setText(PHONE);
		register.findViewById(R.id.btn_next).performClick();
		SettingPwdActivity setPwd = follow(register, SettingPwdActivity.class);
		((TextView) setPwd.findViewById(R.id.edt_code)).setText(BackendServer.smsOutbox.get(PHONE));
		setPwd.findViewById(R.id.btn_next).performClick();
		// The screen finishes itself after the server accepts, and the success page is the
		// activity it started.
		waitFor(setPwd::isFinishing);
		RegisterSuccActivity succ = follow(setPwd, RegisterSuccActivity.class);
		// Results are handed back innermost first, so each parent sees its child's result.
		handBack(register, setPwd);
		handBack(login, register);
		handBack(main, login);
		return succ;
	}

	/** SettingFindPwdActivity: SMS code and new password (op 6), then the result page. */
	private static StatusActivity setPassword(SettingFindPwdActivity set, String phone, String pwd) {
		((TextView) set.findViewById(R.id.edt_code)).setText(BackendServer.smsOutbox.get(phone));
		((TextView) set.findViewById(R.id.pwd)).setText(pwd);
		// Submits the code and new password; the screen finishes on success, and then
		// StatusActivity is followed.
		set.findViewById(R.id.btn_next).performClick();
		waitFor(set::isFinishing);
		return follow(set, StatusActivity.class);
	}

	private static void enterCode(LoginActivityCode code, String sms) {
		((TextView) code.findViewById(R.id.edt_code)).setText(sms);
		code.findViewById(R.id.btn_login).performClick();
	}

	// ---------------------------------------------------------------- plumbing

	/** The finished child's result goes to the activity that started it for a result. */
	private static void handBack(Activity parent, Activity child) {
		// receiveResult finds the request code by the child's starting intent, so the parent must
		// have started the child for a result; idle then runs what the parent posted.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}
}
