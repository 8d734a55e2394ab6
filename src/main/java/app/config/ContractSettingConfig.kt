/*
 * Keeps two boolean contract flags in one private SharedPreferences file, each read and written
 * through PrefsDelegate and false until stored.
 */
package app.config

import android.content.Context
import preference.PrefsDelegate

/** The shop's contract flags, as the welcome screen last stored them. */
class ContractSettingConfig private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.contract.setting", Context.MODE_PRIVATE)

    var contractFlagA by PrefsDelegate(prefs, "com.torlanix.contract.setting.flag.a", false)

    var contractFlagB by PrefsDelegate(prefs, "com.torlanix.contract.setting.flag.b", false)

    companion object {
        // Builds a new instance on every call, so callers share the flags only through the
        // preferences file.
        @JvmStatic
        fun get(context: Context): ContractSettingConfig = ContractSettingConfig(context)
    }
}
