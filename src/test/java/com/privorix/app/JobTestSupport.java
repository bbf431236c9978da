package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.privorix.app.net.NetUtil;
import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

/** Shared steps of the job tests: waiting for the backend stand-in, following screens, logging in. */
public final class JobTestSupport {
	/** the screens opened by the steps below, in order */
	private static final List<ActivityController<?>> OPENED = new ArrayList<ActivityController<?>>();

	private JobTestSupport() {
	}

	/** Opens a screen as the system does (create, start, resume) and remembers it. */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		OPENED.add(controller);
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
				c.start().resume();
				return cls.cast(c.get());
			}
		throw new AssertionError("no open " + cls.getSimpleName());
	}

	/**
	 * Starts the backend stand-in (fresh state) and points the app at it as the settings screen's
	 * server switch does (the port may be moved with -Dstandin.port).
	 */
	public static void startBackend() throws IOException {
		OPENED.clear();
		String url = BackendServer.start();
		DataHandler.baseUrl = url;
		DataHandler.serviceUrl = url + "/app/services";
		NetUtil.setBaseUrl(RuntimeEnvironment.getApplication(), url);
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
}
