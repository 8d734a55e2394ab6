package action

import android.app.Activity

/**
 * A dialog that a presenter asks its view to show: [show] builds it on [activity] and shows it.
 */
fun interface DialogAction {
    fun show(activity: Activity?)
}
