package com.torlanix.module.shoppingcart.v2.payment.alipay

import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.app.H5PayResultModel

/** Passes the Alipay SDK's result on as (paid, page to return to); "9000" is a paid result. */
class PayCallbackAdapter(private val callBack: (success: Boolean, resultInfo: String) -> Unit) : H5PayCallback {
    override fun onPayResult(result: H5PayResultModel) = callBack(result.resultCode == "9000", result.returnUrl)
}
