package com.privorix.app;

import static com.privorix.app.JobTestSupport.follow;
import static com.privorix.app.JobTestSupport.idle;
import static com.privorix.app.JobTestSupport.nextStarted;
import static com.privorix.app.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.privorix.standin.BackendServer;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;
import com.quanotix.view.LockPatternView;
import com.quanotix.view.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Gesture password: enable from the More tab, unlock on return to the app, misses, forgot, modify, login, the after-login prompt. */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordJobTest {
	/** cells as (x, y) centres in a 300x300 view */
	private static final int[][] L = {{50, 50}, {50, 150}, {50, 250}, {150, 250}};
	/**
	 * Top row left to right, then the centre, then bottom left; as (row, column) cells this is
	 * (0,0), (0,1), (0,2), (1,1), (2,0), the list modifyVerifiesOldThenSavesNew checks against the
	 * store.
	 */
	private static final int[][] Z = {{50, 50}, {150, 50}, {250, 50}, {150, 150}, {50, 250}};
	/**
	 * Only two cells, so the create screen must answer with ChoiceTooShort; enable asserts that
	 * stage before drawing the real pattern.
	 */
	private static final int[][] SHORT = {{250, 50}, {250, 150}};

	/**
	 * Opened once per test after the login; unlock, login and create screens are followed from it,
	 * and repeatedMissesLogOut expects it to finish.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		JobTestSupport.startBackend();
		JobTestSupport.login("13800000000", "abc123");
		main = JobTestSupport.open(MainActivity.class, null);
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/** More -> personal info -> password management -> slide the switch on -> dialog -> draw and confirm. */
	private void enable(int[][] pattern) {
		// idle runs the main looper's pending work so the More tab is shown before its rows are
		// clicked.
		main.findViewById(R.id.radio_more).performClick();
		idle();
		main.findViewById(R.id.ly_personInfo).performClick();
		PersonInfoActivity info = follow(main, PersonInfoActivity.class);
		info.findViewById(R.id.ly_manage_password).performClick();
		PwdManageActivity manage = follow(info, PwdManageActivity.class);
		// The switch is turned by touch events rather than setChecked, so its own touch handling
		// sets the state the next line checks and opens the dialog.
		slideOn((SwitchButton) manage.findViewById(R.id.btn_switch));
		assertTrue(((SwitchButton) manage.findViewById(R.id.btn_switch)).isChecked());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof GesturePwdDialog);
		dialog.findViewById(R.id.tv_confirm).performClick();
		CreateGesturePasswordActivity create = follow(manage, CreateGesturePasswordActivity.class);
		// Four draws trace every stage: SHORT is refused, the chosen pattern moves to
		// NeedToConfirm, a different one gives ConfirmWrong, and the chosen one again finishes the
		// screen.
		draw(create.patternView, SHORT);
		assertEquals(CreateGesturePasswordActivity.Stage.ChoiceTooShort, create.stage);
		draw(create.patternView, pattern);
		assertEquals(CreateGesturePasswordActivity.Stage.NeedToConfirm, create.stage);
		// A reference comparison: passing the Z array itself picks L as the wrong confirmation,
		// and any other array picks Z, so enable(L) confirms wrongly with Z.
		draw(create.patternView, Z == pattern ? L : Z);
		assertEquals(CreateGesturePasswordActivity.Stage.ConfirmWrong, create.stage);
		draw(create.patternView, pattern);
		assertTrue(create.isFinishing());
		// The flag's key ends with the phone number that setUp logs in with.
		assertTrue(AppPreferences.getBoolean("open_lockGesture_13800000000"));
	}

	/** The app goes to the background and comes back: the unlock screen is shown. */
	private UnlockGesturePasswordActivity returnToApp() {
		// leaveApp pauses and stops the screens newest first; returnToApp restarts the first
		// unfinished MainActivity, and follow opens the unlock screen its resume starts.
		JobTestSupport.leaveApp();
		return follow(JobTestSupport.returnToApp(MainActivity.class), UnlockGesturePasswordActivity.class);
	}

	@Test
	public void enableThenUnlockOnReturn() {
		// a return while the lock is still off must not keep the next one from locking
		JobTestSupport.leaveApp();
		JobTestSupport.returnToApp(MainActivity.class);
		enable(L);
		UnlockGesturePasswordActivity unlock = returnToApp();
		// A wrong pattern leaves the unlock screen open; only the stored L finishes it, keeping
		// the login and clearing the lock-shown flag.
		draw(unlock.patternView, Z);
		assertFalse(unlock.isFinishing());
		draw(unlock.patternView, L);
		assertTrue(unlock.isFinishing());
		assertTrue(BaseApplication.getInstance().isLoggedIn());
		assertFalse(BaseApplication.getInstance().isLockShown());
	}

	@Test
	public void repeatedMissesLogOut() {
		enable(L);
		UnlockGesturePasswordActivity unlock = returnToApp();
		// Five wrong draws in a row are expected to bring up GestureErrorDialog; confirming it
		// logs out, starts LoginActivity with needGoMain true and finishes main.
		for (int i = 0; i < 5; i++)
			draw(unlock.patternView, Z);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof GestureErrorDialog);
		dialog.findViewById(R.id.tv_confirm).performClick();
		assertFalse(BaseApplication.getInstance().isLoggedIn());
		assertTrue(nextStarted(unlock, LoginActivity.class).getBooleanExtra("needGoMain", false));
		assertTrue(main.isFinishing());
		// the next start logs nobody in
		AppPreferences.remove("inviteLink");
		// inviteLink was removed just above, so its return shows that the new start has had a
		// reply before the login state is read.
		JobTestSupport.startMain();
		waitFor(() -> !AppPreferences.getString("inviteLink").isEmpty());
		assertFalse(BaseApplication.getInstance().isLoggedIn());
	}

	@Test
	public void forgotClearsLockAndGoesToLogin() {
		enable(L);
		UnlockGesturePasswordActivity unlock = returnToApp();
		// The forget link must clear both the isLogin preference and the stored pattern, not only
		// start the login screen.
		unlock.findViewById(R.id.gesturepwd_unlock_forget).performClick();
		nextStarted(unlock, LoginActivity.class);
		assertFalse(AppPreferences.getBoolean("isLogin"));
		assertFalse(BaseApplication.getInstance().getGesturePasswordStore().isPatternSet());
	}

	@Test
	public void modifyVerifiesOldThenSavesNew() {
		enable(L);
		main.findViewById(R.id.ly_personInfo).performClick();
		PersonInfoActivity info = follow(main, PersonInfoActivity.class);
		info.findViewById(R.id.ly_manage_password).performClick();
		PwdManageActivity manage = follow(info, PwdManageActivity.class);
		manage.findViewById(R.id.gesture_pwd).performClick();
		// Opened from the manage screen, the unlock screen checks the old pattern and then starts
		// CreateGesturePasswordActivity instead of finishing.
		UnlockGesturePasswordActivity unlock = follow(manage, UnlockGesturePasswordActivity.class);
		draw(unlock.patternView, L);
		Intent toCreate = nextStarted(unlock, CreateGesturePasswordActivity.class);
		// The create screen is opened with the exact intent the unlock screen started, because
		// receiveResult below must match that intent.
		CreateGesturePasswordActivity create = JobTestSupport.open(CreateGesturePasswordActivity.class, toCreate);
		// Z is drawn twice: once as the choice and once as the confirmation, which finishes the
		// screen.
		draw(create.patternView, Z);
		draw(create.patternView, Z);
		assertTrue(create.isFinishing());
		// Delivering RESULT_OK for that intent lets the unlock screen finish; the store must now
		// accept Z as (row, column) cells.
		shadowOf(unlock).receiveResult(toCreate, Activity.RESULT_OK, null);
		assertTrue(unlock.isFinishing());
		assertTrue(BaseApplication.getInstance().getGesturePasswordStore().checkPattern(java.util.Arrays.asList(
				cell(0, 0), cell(0, 1), cell(0, 2), cell(1, 1), cell(2, 0))));
	}

	@Test
	public void unlockWithLoginSignsInThroughServer() {
		enable(L);
		// isLogin is cleared first, so the waitFor below shows the unlock screen's server login
		// setting it again after L is drawn, before MainActivity is started.
		AppPreferences.putBoolean("isLogin", false);
		Intent intent = new Intent(main, UnlockGesturePasswordActivity.class)
				.putExtra("startMode", 0).putExtra("login", true);
		UnlockGesturePasswordActivity unlock = JobTestSupport.open(UnlockGesturePasswordActivity.class, intent);
		draw(unlock.patternView, L);
		waitFor(() -> AppPreferences.getBoolean("isLogin"));
		nextStarted(unlock, MainActivity.class);
	}

	/** Login screens started by MainActivity hand back the password login of setUp: it asks once to set a gesture password. */
	@Test
	public void loginPromptsForGesturePasswordUntilNotPrompted() {
		// Each loginReturns feeds main the same login result; the first shows the prompt, and its
		// OK button starts the create screen.
		loginReturns();
		assertTrue(JobTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("您还没有设置手势密码"));
		ShadowDialog.getLatestDialog().findViewById(R.id.checkugpwd_btn_ok).performClick();
		nextStarted(main, CreateGesturePasswordActivity.class);
		loginReturns();
		Dialog prompt = ShadowDialog.getLatestDialog();
		((CheckBox) prompt.findViewById(R.id.checkugpwd_cb_not_prompt)).setChecked(true);
		prompt.findViewById(R.id.checkugpwd_btn_cancel).performClick();
		loginReturns();
		assertSame(prompt, ShadowDialog.getLatestDialog());
		assertFalse(prompt.isShowing());
	}

	/**
	 * startActivityForResult comes first so the shadow holds a started request that receiveResult
	 * can answer with isLogin true; idle lets main react and show any dialog.
	 */
	private void loginReturns() {
		Intent toLogin = new Intent(main, LoginActivity.class);
		main.startActivityForResult(toLogin, 0);
		shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, new Intent().putExtra("isLogin", true));
		idle();
	}

	/**
	 * row is the vertical index and column the horizontal one, so cell(1, 2) lies at x 250, y 150
	 * in draw's layout.
	 */
	private static LockPatternView.LockPatternCell cell(int row, int column) {
		return LockPatternView.LockPatternCell.of(row, column);
	}

	/** A finger slides the switch's thumb from the off end to the on end and lets go. */
	private static void slideOn(View view) {
		// Down at x 10, five moves of 8 px each reaching x 50, and the finger lifts at x 50;
		// idleFor then advances the paused clock one second so delayed work runs before the
		// checks.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int i = 1; i <= 5; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, MotionEvent.ACTION_MOVE, 10 + i * 8, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 50, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void draw(LockPatternView view, int[][] cells) {
		// Measured and laid out on every call at 300x300, so the coordinates always land on the
		// same cells.
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		// Needs at least one cell. Moves come 10 ms apart and the finger lifts at 100 ms; for L
		// that is down at (50,50), moves at 10, 20 and 30 ms, and up at (150,250).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cells[0][0], cells[0][1], 0));
		for (int i = 1; i < cells.length; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, cells[i][0], cells[i][1], 0));
		int[] last = cells[cells.length - 1];
		view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, last[0], last[1], 0));
		idle();
	}
}
