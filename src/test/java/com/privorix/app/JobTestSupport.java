package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the job tests: waiting for the backend stand-in, following intents, logging in. */
public final class JobTestSupport {
	private JobTestSupport() {
	}

	/** Starts the backend stand-in, waiting while another test run on this machine holds its port. */
	public static String startBackend() throws IOException, InterruptedException {
		for (int tries = 0; ; tries++) {
			try {
				return BackendServer.start();
			} catch (BindException e) {
				if (tries == 600)
					throw e;
				Thread.sleep(200);
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets replies arrive on the main looper until the condition holds (10 s deadline). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		idle();
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for the server", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	/** The program's start on a later run: the splash, then MainActivity with the home tab. */
	public static ActivityController<MainActivity> startMain() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup();
		idle();
		return main;
	}

	/** The text of the app's toast (ToastManager) now on screen, or null. */
	public static String toast() {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication()
				.getSystemService(Context.WINDOW_SERVICE))).getViews();
		for (int i = views.size() - 1; i >= 0; i--)
			if (views.get(i).findViewById(R.id.message) != null)
				return ((TextView) views.get(i).findViewById(R.id.message)).getText().toString();
		return null;
	}

	/** All texts shown in the view and its children, one after another. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView)
			out.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}

	/** A finger dragging over the view from one height to another (down pulls to refresh, up loads more). */
	public static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + i * (toY - fromY) / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The next activity the given one started, checked against the expected class. */
	public static Intent next(Activity from, Class<? extends Activity> expected) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the activity of the intent and lets it come up. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * Starts the activity of the intent and lays its screen out before onResume sends its request, so
	 * that pages built at the first layout (a ViewPager's) are there when the reply comes.
	 */
	public static <T extends Activity> ActivityController<T> openLaidOut(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		controller.resume();
		idle();
		return controller;
	}

	/** The login a user does from the given login screen: phone, then password. */
	public static void login(LoginActivity login, String phone, String password) {
		login.phoneEdit.setText(phone);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		LoginActivityPass pass = open(LoginActivityPass.class, next(login, LoginActivityPass.class));
		((TextView) pass.findViewById(R.id.pwd)).setText(password);
		pass.findViewById(R.id.btn_login).performClick();
		waitFor(() -> pass.isFinishing());
		waitFor(() -> BaseApplication.getInstance().isLoggedIn());
	}

	/**
	 * The browser's part of the payment page (Robolectric's WebView loads none): posts the form
	 * WebViewActivity built to the gateway stand-in, follows it to the result page and hands that page
	 * to the activity's JavaScript interface as the page's script would.
	 */
	public static void payAtGateway(WebViewActivity web) throws IOException {
		WebView view = web.findViewById(R.id.webView);
		String form = shadowOf(view).getLastLoadDataWithBaseURL().data;
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(form);
		Matcher req = Pattern.compile("name=\"req\" value=\"([^\"]*)\"").matcher(form);
		Matcher sign = Pattern.compile("name=\"sign\" value=\"([^\"]*)\"").matcher(form);
		assertTrue(form, action.find() && req.find() && sign.find());
		HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write(("req=" + URLEncoder.encode(req.group(1).replace("&quot;", "\""), "UTF-8") + "&sign="
					+ URLEncoder.encode(sign.group(1), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		String page;
		try (InputStream in = post.getInputStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		WebViewActivity.InJavaScriptGetHtml js = (WebViewActivity.InJavaScriptGetHtml) shadowOf(view).getJavascriptInterface("localObj");
		js.showSource("<head><head></head><body>" + page + "</body></head>");
		idle();
	}

	/** Hands the result of a finished screen back to the one that started it for a result. */
	public static void returnResult(Activity finished, Activity caller, Intent started) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		idle();
	}
}
