package app.config

import android.content.Context
import android.content.SharedPreferences
import config.ConfigContext

/** Whether the shop's home is built with the CMS, plus the CMS member-tier settings (string prefs). */
class CmsConfig private constructor(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.shopapp.cms", Context.MODE_PRIVATE)

    /** The stored CMS flag; set by the welcome screen. */
    var hasCms: Boolean = prefs.getBoolean(KEY_HAS_CMS, false)

    /** Whether the CMS switches on buying with PoyaPay (the custom pay button needs it). */
    val isPoyaPayBuyEnable: Boolean get() = prefs.getBoolean(KEY_POYA_PAY_BUY, false)

    /** Whether the payment list is on: it is part of the CMS, so a shop with the CMS has it. */
    fun isPaymentListEnabled(): Boolean = hasCms

    companion object {
        const val KEY_HAS_CMS = "com.torlanix.shopapp.cms.hascms"
        const val KEY_POYA_PAY_BUY = "com.torlanix.shopapp.cms.poyapaybuy"

        @Volatile
        private var instance: CmsConfig? = null

        @JvmStatic
        fun getInstance(): CmsConfig =
            instance ?: synchronized(this) { instance ?: CmsConfig(ConfigContext.context).also { instance = it } }
    }
}
