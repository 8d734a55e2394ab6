package prefs

import android.content.Context

/** Settings the cart's debug panel shows. */
class PreferenceStore private constructor(private val context: Context) {
    /** The page-assembly policy the shop's web pages are asked for; empty for the default. */
    fun assemblePolicy(): String = DefaultPrefs.get(context).getString(KEY_ASSEMBLE_POLICY, "") ?: ""

    companion object {
        private const val KEY_ASSEMBLE_POLICY = "com.torlanix.assemble.policy"

        @JvmStatic
        fun getInstance(context: Context): PreferenceStore = PreferenceStore(context.applicationContext ?: context)
    }
}
