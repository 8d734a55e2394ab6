package com.torlanix.base.agatha

/** How the checkout learnt an order's code: the finish page's cookie, or the page's script. */
enum class AgathaEvent(val value: String) {
    TradesOrderCodeCookie("TradesOrderCodeCookie"),
    JsInterfaceStart("JsInterfaceStart"),
    JsInterface("JsInterface"),
}
