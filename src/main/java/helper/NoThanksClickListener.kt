package helper

import android.content.DialogInterface
import android.content.SharedPreferences

/** "No thanks" in the app-rater dialog: the dialog is never shown again. */
class NoThanksClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        dialog?.dismiss()
    }
}
