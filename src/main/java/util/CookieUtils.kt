package util

import android.content.Context
import android.webkit.CookieManager

/** The web views' cookies. */
object CookieUtils {

    /** What [applyCookies] does: leave the cookies as they are, or start from an empty jar. */
    enum class CookieMode { None, Empty }

    /** Applies [mode] to the app's web-view cookies. */
    @JvmStatic
    fun applyCookies(@Suppress("UNUSED_PARAMETER") context: Context?, mode: CookieMode) {
        if (mode == CookieMode.Empty) CookieManager.getInstance().removeAllCookies(null)
    }

    /** Sets the cookie [name]=[value] for [url]'s pages under [domain] and [path]. */
    @JvmStatic
    fun setCookie(url: String, name: String, value: String?, domain: String, path: String) {
        CookieManager.getInstance().setCookie(url, "$name=$value; domain=$domain; path=$path")
    }
}
