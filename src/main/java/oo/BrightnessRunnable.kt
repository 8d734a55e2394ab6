/*
 * Holds a brightness and, when run, applies it through a contacts fragment's mBrightnessHelper or
 * a WebJsInterface's brightnessHelper; WebJsInterface posts it with runOnUiThread.
 */
package oo

import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment

class BrightnessRunnable : Runnable {
    private val contactsFragment: WebViewWithGetContactsJSInterfaceFragment?
    private val fragment: WebJsInterface?
    private val brightness: Float
    /**
     * Only the constructor sets this; true selects contactsFragment and false selects fragment, so
     * the field that run dereferences with !! is the non-null one.
     */
    private val useFragment: Boolean

    constructor(contactsFragment: WebViewWithGetContactsJSInterfaceFragment, brightness: Float) {
        this.useFragment = true
        this.contactsFragment = contactsFragment
        this.fragment = null
        this.brightness = brightness
    }

    constructor(webJsInterface: WebJsInterface, brightness: Float) {
        this.useFragment = false
        this.contactsFragment = null
        this.fragment = webJsInterface
        this.brightness = brightness
    }

    override fun run() {
        if (this.useFragment) {
            this.contactsFragment!!.mBrightnessHelper.setBrightness(this.brightness)
            return
        }
        // brightnessHelper is null when the WebView context is not an Activity, and the call is
        // then skipped.
        fragment!!.brightnessHelper?.setBrightness(this.brightness)
    }
}
