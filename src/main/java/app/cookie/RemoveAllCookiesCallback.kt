package app.cookie

import android.webkit.ValueCallback

/** The callback of a cookie removal that nothing waits for. */
object RemoveAllCookiesCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) = Unit
}
