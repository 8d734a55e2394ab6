package app.present

import app.core.AppContextHolder
import prefs.DefaultPrefs

/** Flags for the member presents the main screen asks for. */
object MemberPresentFlags {

    /**
     * True when the shop hides its first-download display (MainActivity stores the shop's
     * AppFirstDownload/IsDisplay setting), so the first-download present need not be fetched.
     */
    @JvmStatic
    fun shouldSkipFetch(): Boolean =
        !DefaultPrefs.get(AppContextHolder.context).getBoolean("com.is.show.firstdownload", true)
}
