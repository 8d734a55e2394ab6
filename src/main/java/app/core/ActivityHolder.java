/*
 * Mutable holder for one Activity reference, which the finish listeners read when clicked.
 */
package app.core;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
