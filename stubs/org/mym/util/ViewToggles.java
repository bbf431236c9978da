/*
 * Stand-in for org.mym.util (the developer's small private utility library, obfuscated, not served
 * by any registry): only the members the app calls, written from its callers.
 */
package org.mym.util;

import android.view.View;

public final class ViewToggles {

    private ViewToggles() {
    }

    /** Shows the first view and hides (GONE) every other one. */
    public static void showOnly(View shown, View... hidden) {
        shown.setVisibility(View.VISIBLE);
        for (View v : hidden)
            v.setVisibility(View.GONE);
    }

    /** Disables every given view. */
    public static void disable(View[] views) {
        for (View v : views)
            v.setEnabled(false);
    }
}
