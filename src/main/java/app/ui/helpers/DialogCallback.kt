package app.ui.helpers

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.MainActivity
import com.torlanix.ViewModelHolder
import update.UpdateChecker

/**
 * Reports the main screen's start-up dialogs back to its dialog queue.
 *
 * Kind 0 is told when the announcements are queued, kind 1 whether a forced logout applies (then
 * the forced-logout dialog is queued). Every kind lets the queue go on when a dialog it serves is
 * closed, and opens the store (or web) page of an update.
 */
class DialogCallback @JvmOverloads constructor(
    val activity: MainActivity,
    val kind: Int = 2,
) : UpdateChecker, DialogInterface.OnDismissListener {

    fun onResult(result: Boolean) {
        val mainState = activity.mainState
        if (kind == 1 && result) {
            mainState.addEvent(ViewModelHolder.Event.ForceLogout(ViewModelHolder.forceLogoutMessage ?: ""))
        }
        mainState.refresh()
    }

    override fun openUpdate(packageName: String, webLink: Boolean?) {
        val uri = if (webLink == true) {
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        } else {
            Uri.parse("market://details?id=$packageName")
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No store app: fall back to the store's web page.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    override fun onUpdateDialogClosed() {
        activity.mainState.dialogClosed()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        onUpdateDialogClosed()
    }
}
