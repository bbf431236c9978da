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
import android.widget.TextView;

import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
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
	public static MainActivity startMain() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return open(MainActivity.class, next(splash, MainActivity.class));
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
}
