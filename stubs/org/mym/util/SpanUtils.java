/*
 * Stand-in for org.mym.util (the developer's small private utility library, obfuscated, not served
 * by any registry): only the members the app calls, written from its callers.
 */
package org.mym.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class SpanUtils {

    private SpanUtils() {
    }

    /** prefix + highlighted + suffix, with the style applied to the highlighted part only. */
    public static CharSequence highlight(String prefix, String highlighted, String suffix, CharacterStyle style) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        int start = builder.length();
        builder.append(highlighted);
        builder.setSpan(style, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(suffix);
        return builder;
    }
}
