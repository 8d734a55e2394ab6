/*
 * Click listener that finishes the activity in an ActivityHolder, whichever button was pressed.
 */
package app.core;

import android.content.DialogInterface;

/*
 * Listener that finishes the attached activity when clicked.
 */
public class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;

    public FinishActivityDialogListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is read from the holder at click time, so reassigning holder.activity
        // beforehand changes which activity finishes.
        holder.activity.finish();
    }
}
