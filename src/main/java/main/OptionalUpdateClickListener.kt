package main

import android.content.DialogInterface
import com.torlanix.MainActivity
import update.UpdateChecker

/**
 * The optional-update dialog's update button: opens the update page, and the main screen goes on.
 */
class OptionalUpdateClickListener(
    private val activity: MainActivity,
    private val webLink: Boolean?,
    private val updateChecker: UpdateChecker,
    private val packageName: String,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        updateChecker.openUpdate(packageName, webLink)
        updateChecker.onUpdateDialogClosed()
    }
}
