package app.config

import android.content.Context
import android.content.SharedPreferences
import config.ConfigContext

/** Whether the shop's home is built with the CMS, plus the CMS member-tier settings (string prefs). */
class CmsConfig private constructor(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.shopapp.cms", Context.MODE_PRIVATE)

    /** The stored CMS flag; set by the welcome screen. */
    var hasCms: Boolean = prefs.getBoolean(KEY_HAS_CMS, false)

    companion object {
        const val KEY_HAS_CMS = "com.torlanix.shopapp.cms.hascms"

        @Volatile
        private var instance: CmsConfig? = null

        @JvmStatic
        fun getInstance(): CmsConfig =
            instance ?: synchronized(this) { instance ?: CmsConfig(ConfigContext.context).also { instance = it } }
    }
}
