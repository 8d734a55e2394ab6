package app.navigation

import com.torlanix.nineyirouter.RouteMeta

/** The routes that open links in other apps, for the cart's link rules. */
object AppContextHolder {
    /** The route that opens [url] in another app with the intent [action] and [intentFlags]. */
    @JvmStatic
    fun viewUrl(url: String, intentFlags: Int, action: String): RouteMeta =
        navigation.AppContextHolder.openUrl(url, intentFlags, action)
}
