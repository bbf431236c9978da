package com.quanotix.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A finger dragged over the 3x3 grid reports the cells it crossed, skipped middles included. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

    @Test
    public void reportsCellsOfDraggedPattern() {
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        final List<String> events = new ArrayList<String>();
        final List<LockPatternView.LockPatternCell> detected = new ArrayList<LockPatternView.LockPatternCell>();
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternStart() { events.add("start"); }
            public void onPatternCleared() { events.add("cleared"); }
            public void onPatternCellAdded(List<LockPatternView.LockPatternCell> pattern) { events.add("add"); }
            public void onPatternDetected(List<LockPatternView.LockPatternCell> pattern) { detected.addAll(pattern); }
        });

        // cell centres are at 50, 150, 250: top-left, right along the top row, then down the right column
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 250, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 250, 250, 0));

        assertEquals(Arrays.asList(LockPatternView.LockPatternCell.of(0, 0), LockPatternView.LockPatternCell.of(0, 1),
                LockPatternView.LockPatternCell.of(0, 2), LockPatternView.LockPatternCell.of(1, 2),
                LockPatternView.LockPatternCell.of(2, 2)), detected);
        assertEquals(Arrays.asList("cleared", "add", "start", "add", "add", "add", "add"), events);
    }
}
