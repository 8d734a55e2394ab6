package com.torlanix.web

import v2.BrightnessController

/** A web page screen whose page may also set the screen brightness ([mBrightnessHelper]). */
open class WebViewWithGetContactsJSInterfaceFragment : WebViewWithControlsFragment() {
    val mBrightnessHelper: BrightnessController by lazy { BrightnessController(requireActivity()) }
}
