package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.privorix.app.net.NetUtil;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Shared steps of the job tests: waiting for the backend stand-in, following screens, logging in. */
public final class JobTestSupport {
	/** the screens opened by the steps below, in order */
	private static final List<ActivityController<?>> OPENED = new ArrayList<ActivityController<?>>();

	private JobTestSupport() {
	}

	/**
	 * Opens a screen as the system does (create, start, resume) and remembers it. Its first layout
	 * comes before onResume's requests can be answered, as on a device (Robolectric's paused clock
	 * would hold the first frame back until after the stand-in's reply): pages built at that layout,
	 * such as a ViewPager's, are there when the reply comes.
	 */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		OPENED.add(controller.resume());
		return controller.get();
	}

	/** The user leaves the app: every screen opened so far is paused and stopped. */
	public static void leaveApp() {
		for (int i = OPENED.size() - 1; i >= 0; i--)
			OPENED.get(i).pause().stop();
	}

	/** The user comes back to the app: the given screen comes to the front again. */
	public static <T extends Activity> T returnToApp(Class<T> cls) {
		for (ActivityController<?> c : OPENED)
			if (cls.isInstance(c.get()) && !c.get().isFinishing()) {
				c.restart().resume();
				return cls.cast(c.get());
			}
		throw new AssertionError("no open " + cls.getSimpleName());
	}

	/**
	 * Starts the backend stand-in (fresh state) and points the app at it as the settings screen's
	 * server switch does (the port may be moved with -Dstandin.port); waits while another test run on
	 * this machine holds its port.
	 */
	public static String startBackend() throws IOException {
		OPENED.clear();
		String url;
		for (int tries = 0; ; tries++) {
			try {
				url = BackendServer.start();
				break;
			} catch (BindException e) {
				if (tries == 600)
					throw e;
				try {
					Thread.sleep(200);
				} catch (InterruptedException ie) {
					throw new AssertionError(ie);
				}
			}
		}
		DataHandler.baseUrl = url;
		DataHandler.serviceUrl = url + "/app/services";
		NetUtil.setBaseUrl(RuntimeEnvironment.getApplication(), url);
		return url;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (replies of the stand-in arrive there). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the activity starts another screen and returns that intent. */
	public static Intent nextStarted(Activity from, Class<?> expected) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** Follows the next screen the activity starts. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		return open(expected, nextStarted(from, expected));
	}

	/** The text of the toast on screen (the app's ToastManager adds its own window), or null. */
	public static String toastText() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
		for (int i = views.size() - 1; i >= 0; i--) {
			View message = views.get(i).findViewById(R.id.message);
			if (message instanceof TextView)
				return ((TextView) message).getText().toString();
		}
		return null;
	}

	/** Logs in through the login screens with phone and password (op 211, then op 1). */
	public static void login(String phone, String password) {
		LoginActivity login = open(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
		login.findViewById(R.id.btn_login).performClick();
		LoginActivityPass pass = follow(login, LoginActivityPass.class);
		((EditText) pass.findViewById(R.id.pwd)).setText(password);
		pass.findViewById(R.id.btn_login).performClick();
		waitFor(() -> BaseApplication.getInstance().isLoggedIn());
		assertNotNull(BaseApplication.getInstance().getLoginUser());
	}

	/** The program's start on a later run: the splash, then MainActivity with the home tab. */
	public static MainActivity startMain() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return follow(splash, MainActivity.class);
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

	/** The login a user does from the given login screen: phone, then password. */
	public static void login(LoginActivity login, String phone, String password) {
		login.phoneEdit.setText(phone);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		LoginActivityPass pass = follow(login, LoginActivityPass.class);
		((TextView) pass.findViewById(R.id.pwd)).setText(password);
		pass.findViewById(R.id.btn_login).performClick();
		waitFor(() -> pass.isFinishing());
		waitFor(() -> BaseApplication.getInstance().isLoggedIn());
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
		assertTrue(post.getURL().getPath().contains("/PaymentAction/"));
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
