package app.core

import android.content.DialogInterface
import com.torlanix.MainActivity

/**
 * Cancelling the close-app announcement also closes the app.
 */
class CloseAppCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
