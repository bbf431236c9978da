/*
 * Stand-in for org.mym.util (the developer's small private utility library, obfuscated, not served
 * by any registry): only the members the app calls, written from its callers.
 */
package org.mym.util;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Finds a child view by id, typed by the caller. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
