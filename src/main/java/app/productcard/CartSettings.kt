/*
 * Exposes product card and cart settings stored in one private SharedPreferences file, each bound
 * to its own key through q3.SharedPreferenceDelegate. The boolean switches default to false,
 * except isEnableComingSoon, and the string settings default to empty. getDisplaySetting joins
 * three of those strings into one object, and getCartVersionMode reads its key directly. The
 * enabled switch alone lives in a process-wide volatile flag rather than in prefs.
 */
package app.productcard

import android.content.Context
import android.content.SharedPreferences

class CartSettings(private val context: Context) {

    /**
     * lazy defers opening the file, but every property initializer below calls prefs.value, so in
     * practice the file opens when a CartSettings is constructed.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(
            "com.torlanix.productcard.Config",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Declared as val, so this switch and the next two can only be read through this class.
     */
    val isPriceFirst: Boolean by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.isSuggestPriceFirstEnable",
        defaultValue = false
    )

    val isSuggestPriceShowPrice: Boolean by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.isSuggestPriceShowPrice",
        defaultValue = false
    )

    /**
     * Its default of true is the only boolean default here that is not false.
     */
    val isEnableComingSoon: Boolean by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.isEnableComingSoon",
        defaultValue = true
    )

    /**
     * Declared as var, so these switches can be assigned as well as read.
     */
    var isCartConnectEnabled: Boolean by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.isCartConnectEnabled",
        defaultValue = false
    )

    var isWebViewCartEnabled: Boolean by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.isWebViewCartEnabled",
        defaultValue = false
    )

    var isChannelEnabled: Boolean by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.isChannelEnabled",
        defaultValue = false
    )

    var isTalmeRiaEnable: Boolean by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.isTalmeRiaEnable",
        defaultValue = false
    )

    /**
     * String settings default to "" when their key is unset.
     */
    var talmeRiaIconStyle: String by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.talmeRiaIconStyle",
        defaultValue = ""
    )

    var talmeRiaShowType: String by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.talmeRiaShowType",
        defaultValue = ""
    )

    /**
     * This setting and the next two feed getDisplaySetting, in that order.
     */
    var productCardStyle: String by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.productCardStyle",
        defaultValue = ""
    )

    var titleProductTitle: String by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.titleProductTitle",
        defaultValue = ""
    )

    var buttonTextBuyNow: String by q3.SharedPreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.productcard.Config.buttonTextBuyNow",
        defaultValue = ""
    )

    /** The debug menu's switch that forces the new product card's price on top (on) or below (off), until the app restarts. */
    var enabled: Boolean
        get() = priceFirstForced
        set(value) {
            // The value is stored in the companion, so a change made through one instance shows
            // through all others.
            priceFirstForced = value
        }

    /** The cart version the shop runs (its prefs key); empty when unset. */
    fun getCartVersionMode(): String =
        prefs.value.getString("com.torlanix.productcard.Config.cartVersionMode", "").orEmpty()

    /** How product cards are drawn: the card style and the wording of their title and buy button. */
    fun getDisplaySetting(): ProductCardDisplaySetting =
        ProductCardDisplaySetting(productCardStyle, titleProductTitle, buttonTextBuyNow)

    /**
     * Holds state shared by all CartSettings instances in the process.
     */
    private companion object {
        // Volatile, so a write on one thread is seen by reads on other threads without locking.
        @Volatile
        var priceFirstForced = false
    }
}
