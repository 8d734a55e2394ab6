/*
 * Stores whether the Facebook fan page opens in a web view, false by default, with its preferences
 * opened at construction.
 */
package app.config

import android.content.Context
import preference.PrefsDelegate

class FbFanPageConfig(context: Context) {
    val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.fb_fanpage_status", Context.MODE_PRIVATE) }
    var isFBFanPageWebView by PrefsDelegate(prefsLazy.value, "com.torlanix.fb_fanpage_iswebview", false)
}
