/*
 * Appends the activity's string form and the suffix to the given builder, then returns its entire
 * text, earlier content included.
 */
package app.core;

import android.app.Activity;

public final class ActivityStringAppender {
    public static String appendWithActivity(StringBuilder stringBuilder, Activity activity, String suffix) {
        stringBuilder.append(activity);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
}
