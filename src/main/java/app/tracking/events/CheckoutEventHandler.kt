/*
 * Passes checkout-stage details from a JS bridge event to the analytics tracker. A private
 * delegate does the work; it is created once per handler from the first JsiEventBinding annotation
 * on CheckoutEvent, and the public class only forwards calls to it. Parsing maps the JSON into a
 * CheckoutEvent. Handling reports the event and returns null, so the JS side gets no result value.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.CheckoutEvent
import util.StoreListView

/**
 * Handles the checkout stage information through a JS event.
 */
class CheckoutEventHandler : JsiEventHandler<CheckoutEvent> {
    private val delegate: JsiEventHandler<CheckoutEvent> = CheckoutDelegate(
        StoreListView.annotationsOf(CheckoutEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull()
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: CheckoutEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    @Throws(TPDEasyWalletException::class)
    override fun dispatchRaw(json: String?, callbackId: String?): String? =
        delegate.dispatchRaw(json, callbackId)

    override fun parse(json: String): CheckoutEvent? = delegate.parse(json)

    override fun bindExecutor(executor: JsExecutor) {
        delegate.bindExecutor(executor)
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class CheckoutDelegate(
         binding: JsiEventBinding?,
    ) : JsiEventHandler<CheckoutEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName

        override fun onEvent(event: CheckoutEvent?, callbackId: String?): String? {
            if (event != null) {
                // Seven fields, from stage to deliveryCost, are passed as they stand and in this
                // order; swapping two of matching type would still compile but would report each
                // under the other's name.
                AnalyticsTracker.getInstance().trackCheckout(event.stage
                    , event.code, event.hasPromoCode, event.paymentMethod
                    , event.deliveryMethod, event.deliveryStore, event.deliveryCost)

            }
            return null
        }

        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): CheckoutEvent =
            JsonMapper.parse(json, "json", json, CheckoutEvent::class.java)
    }
}
