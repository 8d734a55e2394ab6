/*
 * Sends cart actions from a JS bridge event to the analytics tracker. The handler keeps one
 * private delegate and forwards each call to it. The delegate reads its method and event name from
 * the first JsiEventBinding annotation on CartEvent and parses incoming JSON into a CartEvent.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.CartEvent
import util.StoreListView

/** Handles the cart information through a JS event. */
class CartEventHandler : JsiEventHandler<CartEvent> {
    /**
     * Resolved once at construction; a missing annotation leaves method and eventName null.
     */
    private val delegate: JsiEventHandler<CartEvent> = CartDelegate(
        StoreListView.annotationsOf(CartEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull()
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: CartEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    @Throws(TPDEasyWalletException::class)
    override fun dispatchRaw(json: String?, callbackId: String?): String? =
        delegate.dispatchRaw(json, callbackId)

    override fun parse(json: String): CartEvent? = delegate.parse(json)

    override fun bindExecutor(executor: JsExecutor) {
        delegate.bindExecutor(executor)
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class CartDelegate(
        binding: JsiEventBinding?,
    ) : JsiEventHandler<CartEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName
        override fun onEvent(event: CartEvent?, callbackId: String?): String? {
            if (event != null) {
                // All six fields go through unchanged, nulls included, in the order trackCart
                // takes them; a null event sends nothing, and the result is still null.
                AnalyticsTracker.getInstance().trackCart(event.action, event.productCode, event.productName, event.quantity, event.price, event.currency)
            }
            return null
        }

        /**
         * Nothing in the delegate needs the executor, so binding it has no effect.
         */
        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): CartEvent =
            JsonMapper.parse(json, "json", json, CartEvent::class.java)
    }
}
