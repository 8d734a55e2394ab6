/*
 * On dialog dismissal, clears MainActivity's forceLoginShown and mainState.showing flags, then
 * calls triggerCouponSync. The flags are cleared first, so the sync runs with no dialog marked as
 * showing.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity activity = this.activity;
        activity.forceLoginShown = false;
        activity.mainState.showing = false;
        activity.triggerCouponSync();
    }

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
