package helper

import android.content.DialogInterface
import android.content.SharedPreferences

/** "Later" in the app-rater dialog: starts the launch count over, so it asks again later. */
class RateLaterClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putLong("launchCount", 0).apply()
        dialog?.dismiss()
    }
}
