package app.config

import android.content.Context
import preference.PrefsDelegate

/** The shop's web-page settings from the app profile: the web icon and the shop's web URLs. */
class WebPageConfig(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.webpage", Context.MODE_PRIVATE)

    var showWebPageIcon by PrefsDelegate(prefs, "com.torlanix.webpage.showWebPageIcon", false)

    var isWebUrlEnabled by PrefsDelegate(prefs, "com.torlanix.webpage.isWebUrlEnabled", false)

    var allWebUrl by PrefsDelegate(prefs, "com.torlanix.webpage.allWebUrl", "")

    var domainName by PrefsDelegate(prefs, "com.torlanix.webpage.domainName", "")
}
