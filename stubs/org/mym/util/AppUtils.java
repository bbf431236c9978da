/*
 * Stand-in for org.mym.util (the developer's small private utility library, obfuscated, not served
 * by any registry): only the members the app calls, written from its callers.
 */
package org.mym.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppUtils {

    /** Told when no app store can show this app's page. */
    public interface EvaluateListener {
        void onMarketNotFound();
    }

    private AppUtils() {
    }

    /** Opens this app's page in an app store so the user can rate it. */
    public static void evaluate(Context context, EvaluateListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null)
                listener.onMarketNotFound();
        }
    }
}
