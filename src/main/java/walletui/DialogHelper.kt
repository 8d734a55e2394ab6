package walletui

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The wallet's message dialogs. */
object DialogHelper {

    /** What a message dialog's button does, given the dialog's screen. */
    fun interface Action {
        fun onConfirm(activity: Activity)
    }

    /**
     * Shows [message] (under [title], when given) with one button, labelled [buttonText] or OK, that
     * runs [action]; the dialog keeps at most [maxLines] lines of the message.
     */
    @JvmStatic
    fun showMessageDialog(activity: Activity, title: String?, message: String, buttonText: String?, action: Action?, maxLines: Int): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText ?: activity.getString(android.R.string.ok)) { _, _ -> action?.onConfirm(activity) }
            .show()
        dialog.findViewById<android.widget.TextView>(android.R.id.message)?.maxLines = maxLines
        return dialog
    }
}
