/*
 * Click listener for WelcomePageActivity dialogs that calls proceed on the activity. The kind 0
 * branch and the default branch do the same thing, so kind does not change the outcome and any
 * click proceeds.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.WelcomePageActivity;

/*
 * Listener used to handle the activity's dialogs.
 */
public final class WelcomeDialogListener implements DialogInterface.OnClickListener {
    /**
     * Stored and switched on, but each value leads to the same call.
     */
    public final int kind;
    public final WelcomePageActivity activity;

    public WelcomeDialogListener(WelcomePageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0:
                boolean s = WelcomePageActivity.launched;
                activity.proceed();
                return;
            default:
                boolean s2 = WelcomePageActivity.launched;
                activity.proceed();
                return;
        }
    }
}
