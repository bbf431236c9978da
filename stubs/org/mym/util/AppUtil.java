/*
 * Stand-in for org.mym.util (the developer's small private utility library, obfuscated, not served
 * by any registry): only the members the app calls, written from its callers.
 */
package org.mym.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class AppUtil {

    private AppUtil() {
    }

    /** Hands a downloaded apk to the system installer. */
    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
