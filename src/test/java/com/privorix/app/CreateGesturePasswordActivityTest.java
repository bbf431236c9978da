package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.privorix.app.bean.User;
import com.quanotix.utils.AppPreferences;
import com.quanotix.view.GesturePasswordStore;
import com.quanotix.view.LockPatternView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A gesture password is drawn, confirmed and then guards the logged-in user's unlock. */
@RunWith(RobolectricTestRunner.class)
public class CreateGesturePasswordActivityTest {

    private static final List<LockPatternView.LockPatternCell> L_SHAPE = Arrays.asList(
            LockPatternView.LockPatternCell.of(0, 0), LockPatternView.LockPatternCell.of(1, 0),
            LockPatternView.LockPatternCell.of(2, 0), LockPatternView.LockPatternCell.of(2, 1));

    @Test
    public void drawnAndConfirmedPatternIsSavedForTheUser() {
        User user = new User();
        user.setId("7");
        user.setUsername("13800000000");
        BaseApplication.getInstance().setUser(user);
        AppPreferences.putString2("userName", "13800000000");

        CreateGesturePasswordActivity activity =
                Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        drawL(activity.patternView);
        assertEquals(CreateGesturePasswordActivity.Stage.NeedToConfirm, activity.stage);

        // a different pattern on confirmation is refused
        drawTwoCells(activity.patternView);
        assertEquals(CreateGesturePasswordActivity.Stage.ConfirmWrong, activity.stage);
        assertFalse(activity.isFinishing());

        drawL(activity.patternView);
        GesturePasswordStore store = BaseApplication.getInstance().getGesturePasswordStore();
        assertTrue(store.isPatternSet());
        assertTrue(store.checkPattern(L_SHAPE));
        assertFalse(store.checkPattern(L_SHAPE.subList(0, 3)));
        assertTrue(AppPreferences.getBoolean2("open_lockGesture_13800000000"));
        assertTrue(activity.isFinishing());
    }

    /** Cell centres of a 300x300 view are at 50, 150 and 250. */
    private static void drawL(LockPatternView view) {
        layout(view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 150, 250, 0));
    }

    private static void drawTwoCells(LockPatternView view) {
        layout(view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 250, 150, 0));
    }

    private static void layout(LockPatternView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }
}
