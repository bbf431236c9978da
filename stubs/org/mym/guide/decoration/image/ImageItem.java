/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide.decoration.image;

public class ImageItem {
    final DrawableImage image;
    final ImagePosition position;

    public ImageItem(DrawableImage image, ImagePosition position) {
        this.image = image;
        this.position = position;
    }
}
