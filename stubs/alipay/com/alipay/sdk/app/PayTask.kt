// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served): only the
// members the app calls. It has no pay app to hand a link to, so it reports every URL as not handled.
package com.alipay.sdk.app

import android.app.Activity

/** Hands an Alipay pay page's URL to the Alipay app. */
class PayTask(private val activity: Activity) {
    /** Whether the SDK took [url] over (then [callback] gets its result): never, here. */
    fun payInterceptorWithUrl(url: String, isShowPayLoading: Boolean, callback: H5PayCallback): Boolean = false
}

/** Gets the result of a payment the SDK took over. */
fun interface H5PayCallback {
    fun onPayResult(result: H5PayResultModel)
}

/** A taken-over payment's result: its code ("9000" is paid) and the page to return to. */
class H5PayResultModel(val resultCode: String, val returnUrl: String)
