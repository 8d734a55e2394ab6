package app

import android.app.Activity
import com.torlanix.R

/** Styles a screen before its views are made: pages of the cart flow take the cart's theme. */
object ActivityThemeHelper {
    fun applyTheme(activity: Activity, isFromShoppingCart: Boolean) {
        activity.setTheme(if (isFromShoppingCart) R.style.CartWebTheme else R.style.WebPageTheme)
    }
}
