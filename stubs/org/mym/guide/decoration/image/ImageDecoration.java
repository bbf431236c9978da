/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide.decoration.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

public class ImageDecoration {
    private final List<ImageItem> items;

    public ImageDecoration(List<ImageItem> items) {
        this.items = items;
    }

    /** Draws every image at its place beside the target. */
    public void draw(Context context, Canvas canvas, Rect target) {
        for (ImageItem item : items) {
            Drawable drawable = item.image.getDrawable(context);
            drawable.setBounds(item.position.place(target, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            drawable.draw(canvas);
        }
    }
}
