package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default preferences file (the one Android's PreferenceManager would name). Flags
 * shared between screens live here, e.g. the coupon-share keys "com.ecouponshare.*" and the
 * first-download coupon records.
 */
object DefaultPrefs {

    /** The default preferences of the app that [context] belongs to. */
    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The same preferences as [get]. */
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = get(context)
}
