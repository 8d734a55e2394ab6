package app.resources

import android.content.Context

/** Opens the app's fixed pages. */
object AppResources {
    /** The shop's official page: the app's home screen. */
    @JvmStatic
    fun openOfficialPage(context: Context) {
        lh.AppContextHolder.mainPageRoute().navigate(context)
    }
}
