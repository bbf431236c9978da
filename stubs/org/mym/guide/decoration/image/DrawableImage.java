/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide.decoration.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableImage {
    private final int resId;

    public DrawableImage(int resId) {
        this.resId = resId;
    }

    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(resId);
    }
}
