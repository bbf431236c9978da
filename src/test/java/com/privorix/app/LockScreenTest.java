package com.privorix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privorix.app.bean.User;
import com.quanotix.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A logged-in user with the gesture lock on meets the unlock screen when the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Test
    public void unlockShowsWhenTheAppReturnsToTheForeground() {
        User user = new User();
        user.setId("7");
        user.setUsername("13800000000");
        BaseApplication.getInstance().setUser(user);
        AppPreferences.putString2("userName", "13800000000");
        AppPreferences.putBoolean2("open_lockGesture_13800000000", true);

        ActivityController<MyTrustActivity> controller = Robolectric.buildActivity(MyTrustActivity.class).setup();
        // the first start of the app shows no lock
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.pause().stop();
        controller.restart().start().resume();

        Intent unlock = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UnlockGesturePasswordActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(0, unlock.getIntExtra("startMode", -1));
    }
}
