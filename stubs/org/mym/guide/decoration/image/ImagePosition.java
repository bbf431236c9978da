/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide.decoration.image;

import android.graphics.Rect;

/** Where an image goes beside the target: above it (1) or below it (3), at a margin. */
public class ImagePosition {
    public static final int ABOVE = 1;
    public static final int BELOW = 3;

    private final int side;
    private final int margin;

    private ImagePosition(int side, int margin) {
        this.side = side;
        this.margin = margin;
    }

    public static ImagePosition of(int side, int margin) {
        return new ImagePosition(side, margin);
    }

    /** The bounds of an image of the given size, centred horizontally on the target. */
    public Rect place(Rect target, int width, int height) {
        int left = target.centerX() - width / 2;
        int top = side == ABOVE ? target.top - margin - height : target.bottom + margin;
        return new Rect(left, top, left + width, top + height);
    }
}
