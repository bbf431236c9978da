/*
 * Stand-in for org.mym.guide (the developer's private coach-mark overlay, not served by any
 * registry): a mask over the activity with a hole around one target view and images beside it.
 * Only the members the app calls, written from its callers.
 */
package org.mym.guide;

/** Told when the user taps through the guide (not when the app dismisses it). */
public interface GuideListener {
    void onGuideDismissed(GuideView guide);
}
