package cookie

import android.content.Context
import android.webkit.CookieManager

/** The member's auth cookie in the web views. */
object CookieUtils {

    /** The value part that expires a cookie at once ("=; expires=…" in the past). */
    @JvmStatic
    fun expiredCookieValue(): String = "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT"

    /** Removes every cookie the web views keep (the auth cookie among them). */
    @JvmStatic
    fun clearAuthCookies(context: Context) {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
