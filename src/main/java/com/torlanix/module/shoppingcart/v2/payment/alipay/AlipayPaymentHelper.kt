/*
 * Lazily builds a single Alipay PayTask for the activity and lets it intercept a pay URL. When no
 * PayTask can be created, interceptPayUrl returns false.
 */
package com.torlanix.module.shoppingcart.v2.payment.alipay

import android.app.Activity

import com.alipay.sdk.app.PayTask

class AlipayPaymentHelper(val activity: Activity) {
    private val payTaskLazy = lazy(PayTaskFactory(this))

    val payTask: PayTask? get() = payTaskLazy.value

    fun interceptPayUrl(url: String, callBack: (success: Boolean, resultInfo: String) -> Unit): Boolean {
        return payTask?.payInterceptorWithUrl(url, true, PayCallbackAdapter(callBack)) ?: false
    }
}
