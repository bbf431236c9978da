/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide.target;

import android.view.View;

public class ViewTarget {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
