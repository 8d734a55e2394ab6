/*
 * Keeps one string setting for the external browser list in a private preferences file, empty
 * until written.
 */
package app.config

import android.content.Context
import preference.PrefsDelegate

class ExternalBrowserConfig(context: Context) {
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.externalBrowserList", Context.MODE_PRIVATE) }
    var externalBrowserListPrefs by PrefsDelegate(prefsLazy.value, "com.torlanix.externalBrowserList.key", "")
}
