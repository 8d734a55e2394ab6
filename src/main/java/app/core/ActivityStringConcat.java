/*
 * Joins prefix, the activity's string form and suffix; a null part becomes "null".
 */
package app.core;

import android.app.Activity;

public final class ActivityStringConcat {
    public static String concatWithActivity(String prefix, Activity activity, String suffix) {
        return prefix + activity + suffix;
    }
}
