package com.quanotix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** An amount with a third decimal is cut to two after 2 s, unless it is edited again before then. */
@RunWith(RobolectricTestRunner.class)
public class EditTextDecimalTest {

    @Test
    public void trimsTheThirdDecimalButKeepsALaterEdit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextDecimal edit = new EditTextDecimal(activity);
        activity.setContentView(edit);
        edit.setText("12.345");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("12.34", edit.getText().toString());

        edit.setText("12.345");
        edit.setText("12.3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("12.3", edit.getText().toString());
    }
}
