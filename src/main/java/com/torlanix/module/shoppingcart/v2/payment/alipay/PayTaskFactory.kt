/*
 * Creates the PayTask for the helper's activity. If the Alipay SDK classes are missing, it returns
 * null, except in debug mode, where the error is rethrown.
 */
package com.torlanix.module.shoppingcart.v2.payment.alipay

import app.config.AppConfig

import com.alipay.sdk.app.PayTask

class PayTaskFactory(private val owner: AlipayPaymentHelper) : () -> PayTask? {
    override fun invoke(): PayTask? {
        return try {
            PayTask(owner.activity)
        } catch (e: NoClassDefFoundError) {
            if (AppConfig.AppSettings.isDebugMode()) {
                throw e
            }
            null
        }
    }
}
