package dialog

import android.app.Activity
import app.ui.helpers.DialogCallback
import appmodule.VersionProvider
import com.torlanix.ViewModelHolder
import login.LoginManager

/**
 * The forced-logout check of the main screen: splits versions into numbers for the comparison,
 * tells [listener] whether a forced logout applies, and logs the member out when the dialog is
 * confirmed.
 */
class ForceLogoutDialogHelper(
    val activity: Activity,
    val versionProvider: VersionProvider,
    val mainState: ViewModelHolder?,
    val listener: DialogCallback?,
) {

    /** "v2.10.1" gives [2, 10, 1]; a part that is not a number counts as 0; null gives []. */
    fun parseVersion(version: String?): List<Int> {
        if (version.isNullOrBlank()) {
            return emptyList()
        }
        return version.trim().removePrefix("v").removePrefix("V")
            .split(".")
            .map { part -> part.trim().toIntOrNull() ?: 0 }
    }

    fun hasIndex(list: List<Int>, index: Int): Boolean = index >= 0 && index < list.size

    /** The member confirmed the forced logout: log out, and let the next start-up dialog show. */
    fun logout() {
        LoginManager.logout(activity)
        mainState?.dialogClosed()
    }
}
