package main

import android.content.DialogInterface
import com.torlanix.MainActivity

/**
 * Closing the optional-update dialog without updating: the main screen's next dialog may show.
 */
class OptionalUpdateDismissListener(
    private val activity: MainActivity,
) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.mainState.dialogClosed()
    }

    override fun onCancel(dialog: DialogInterface?) {
        activity.mainState.dialogClosed()
    }
}
