package com.torlanix.postnotification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.MainActivity
import com.torlanix.R

/**
 * Explains why the app would like to send notifications before the system asks. The allow button
 * runs the listener (which makes the permission request); either button closes the dialog, and
 * on the main screen the next start-up dialog may then show.
 */
class PostNotificationDialog : DialogFragment() {

    /** Run by the allow button, before the dialog closes. */
    var onPositiveClick: (() -> Any?)? = null

    var mode: PostNotificationDialogMode = PostNotificationDialogMode.REQUEST
        private set

    fun setType(mode: PostNotificationDialogMode) {
        this.mode = mode
    }

    fun setListener(listener: () -> Any?) {
        onPositiveClick = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.post_notification_dialog_title)
            .setMessage(R.string.post_notification_dialog_message)
            .setPositiveButton(R.string.post_notification_dialog_allow) { _, _ ->
                onPositiveClick?.invoke()
            }
            .setNegativeButton(R.string.post_notification_dialog_later, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.mainState?.dialogClosed()
    }
}
