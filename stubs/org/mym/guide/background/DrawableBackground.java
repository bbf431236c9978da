/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableBackground {
    private final int resId;

    public DrawableBackground(int resId) {
        this.resId = resId;
    }

    /** Draws the drawable over the whole guide. */
    public void draw(Context context, Canvas canvas, int width, int height) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }
}
