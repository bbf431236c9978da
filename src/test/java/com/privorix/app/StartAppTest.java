/*
 * Drives the app's launch path under Robolectric with native graphics, against a backend server
 * that is started before each test and stopped after it. The first-run test follows each started
 * intent from the splash to the guide and pages through its four pages. It then starts
 * MainActivity and clicks each tab, checking which activity or fragment every step opens and that
 * "isFirst" in "first_pref" ends up false. The other two tests set that flag to false beforehand:
 * one checks the splash's delayed hand-over to MainActivity, and the other checks that pressing
 * back on the splash cancels it. save records the visible texts and a screenshot of each step in
 * SCREENS.
 */
package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The start: launches the app from SplashActivity as a user's first run does, goes through the guide
 * into MainActivity and opens each tab; a later run goes from the splash straight to MainActivity.
 * Each screen's visible texts and a screenshot are saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
	/**
	 * A relative path, so it resolves against the working directory of the test run.
	 */
	private static final File SCREENS = new File("target/screens");

	@Before
	public void startBackend() throws IOException {
		JobTestSupport.startBackend();
		// mkdirs returns false when the folder already exists, and that result is ignored; if the
		// folder cannot be created, the failure only shows up later as an IOException from save.
		SCREENS.mkdirs();
	}

	@After
	public void stopBackend() {
		// Runs after every test, including failing ones, so each test uses a server that its own
		// setup started.
		BackendServer.stop();
	}

	@Test
	public void firstRunShowsGuideThenMainTabs() throws IOException {
		// setup() takes the splash through create, start and resume; on a fresh preference store
		// the guide intent is already there without advancing the looper clock.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent toGuide = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Activity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
		ViewPager pager = guide.findViewById(R.id.viewpager);
		// Each page is selected without animation (false), and the looper is idled so the page is
		// drawn before save captures it.
		assertEquals(4, pager.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			pager.setCurrentItem(i, false);
			idle();
			save(guide, "01_guide_" + (i + 1));
		}
		// The start button launches MainActivity and also writes isFirst=false, which is what
		// sends a later launch down the second test's path.
		guide.findViewById(R.id.mstart).performClick();
		Intent toMain = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertFalse(RuntimeEnvironment.getApplication()
				.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirst", true));

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
		MainActivity main = controller.get();
		// Replies from the server come from background threads, so the looper is idled for a while
		// before the home screen is captured.
		waitForServer();
		save(main, "02_main_home");

		main.findViewById(R.id.radio_invest).performClick();
		waitForServer();
		// Tabs are found by string tags; the invest tab is tag "1" and the more tab is tag "3".
		assertNotNull(main.getFragmentManager().findFragmentByTag("1"));
		save(main, "03_main_invest");

		// Logged out, the account tab opens the login screen and the selection goes back.
		main.findViewById(R.id.radio_account).performClick();
		idle();
		// getNextStartedActivity takes the intent off the shadow's queue, so each call only sees
		// what was started after the previous call.
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		save(login, "04_login_from_account_tab");

		main.findViewById(R.id.radio_more).performClick();
		waitForServer();
		assertNotNull(main.getFragmentManager().findFragmentByTag("3"));
		save(main, "05_main_more");
	}

	@Test
	public void laterRunGoesFromSplashToMain() throws IOException {
		// commit() writes synchronously, so the flag is stored before the splash is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		save(splash, "00_splash");
		// On a later run nothing is started immediately; the hand-over is delayed.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		// Advances the paused main looper's clock by three seconds, so any delayed task that falls
		// within that time runs now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent toMain = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnTheSplashOpensNothingLater() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Back is pressed, and the activity is then taken through pause, stop and destroy before
		// the clock is advanced.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Even three seconds later no intent has been started, so the delayed hand-over does not
		// fire once the splash is backed out of.
		assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
	}

	/**
	 * Runs only the tasks already due on the main looper; it does not move the clock forward.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the replies of the backend stand-in arrive on the main looper. */
	private static void waitForServer() {
		// Always spends the full 1.5 s, idling about every 20 ms, and does not stop early once the
		// replies are in.
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early and skips the final idle; catching the
				// exception clears the thread's interrupt flag.
				return;
			}
		}
		// A last idle picks up anything posted during the final sleep.
		idle();
	}

	/** Saves the screen as a PNG and its visible texts as a .txt file. */
	private static void save(Activity activity, String name) throws IOException {
		View decor = activity.getWindow().getDecorView();
		// The decor view must already have a size; createBitmap throws IllegalArgumentException if
		// the width or height is zero.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		try (PrintWriter out = new PrintWriter(new File(SCREENS, name + ".txt"), "UTF-8")) {
			// The first line is the activity's class name; after it comes each visible, non-empty
			// text in depth-first view order.
			out.println(activity.getClass().getName());
			texts(decor, out);
		}
	}

	private static void texts(View view, PrintWriter out) {
		// isShown is false if this view or any ancestor is not visible, so a hidden subtree is
		// skipped as a whole.
		if (!view.isShown())
			return;
		// Buttons and EditTexts are TextViews too, so their labels and contents are listed as
		// well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}
}
