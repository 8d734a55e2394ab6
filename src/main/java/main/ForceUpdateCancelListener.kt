package main

import android.content.DialogInterface
import com.torlanix.MainActivity

/**
 * Cancelling the forced-update dialog closes the app: it cannot be used until it is updated.
 */
class ForceUpdateCancelListener(
    private val activity: MainActivity,
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
