package q3

import android.content.Context
import preference.PrefsDelegate

/** The shop's static settings: whether they are on and whether third-party login is. */
class ShopStaticPrefs private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.shop.static", Context.MODE_PRIVATE)

    var isStaticSettingEnabled by PrefsDelegate(prefs, "com.torlanix.shop.static.enabled", false)

    var isThirdPartyBasedAuthEnabled by PrefsDelegate(prefs, "com.torlanix.shop.static.thirdpartyauth", false)

    companion object {
        @JvmStatic
        operator fun get(context: Context): ShopStaticPrefs = ShopStaticPrefs(context)
    }
}
