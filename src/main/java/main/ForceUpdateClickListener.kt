package main

import android.content.DialogInterface
import com.torlanix.MainActivity
import update.UpdateChecker

/**
 * The forced-update dialog's update button: opens the update page and closes the app, which
 * cannot be used until it is updated.
 */
class ForceUpdateClickListener(
    private val activity: MainActivity,
    private val webLink: Boolean?,
    private val updateChecker: UpdateChecker,
    private val packageName: String,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        updateChecker.openUpdate(packageName, webLink)
        activity.finish()
    }
}
