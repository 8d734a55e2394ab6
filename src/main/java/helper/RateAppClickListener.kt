/*
 * Marks the rater as never to show again, then opens the app's store listing. It tries the market:
 * link first and falls back to the web page when nothing handles it, then dismisses the dialog.
 */
package helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

/** "Rate" in the app-rater dialog: never asks again and opens the app's store page. */
class RateAppClickListener(private val context: Context, private val editor: SharedPreferences.Editor) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The flag is saved before any store page opens, so it stays set even if neither page can
        // be opened.
        editor.putBoolean("dontShowAgain", true).apply()
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            )
        }
        dialog?.dismiss()
    }
}
