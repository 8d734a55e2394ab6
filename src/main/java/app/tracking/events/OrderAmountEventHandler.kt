/*
 * Reports a product's order details from a JS bridge event to the analytics tracker. The public
 * class forwards each call to a private delegate created once, whose method and event name come
 * from the first JsiEventBinding annotation on OrderAmountEvent. The delegate parses JSON into an
 * OrderAmountEvent. When handling an event, it reads four product fields and makes at most one
 * tracker call, returning null either way.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.OrderAmountEvent
import util.StoreListView

/**
 * Handles the "OrderAmount" JS event by reporting product information.
 *
 * Nothing is reported when the event carries no product id.
 */
class OrderAmountEventHandler : JsiEventHandler<OrderAmountEvent> {
    private val delegate: JsiEventHandler<OrderAmountEvent> = OrderAmountDelegate(
        StoreListView.annotationsOf(OrderAmountEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull()
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: OrderAmountEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    @Throws(TPDEasyWalletException::class)
    override fun dispatchRaw(json: String?, callbackId: String?): String? =
        delegate.dispatchRaw(json, callbackId)

    override fun parse(json: String): OrderAmountEvent? = delegate.parse(json)

    override fun bindExecutor(executor: JsExecutor) {
        delegate.bindExecutor(executor)
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class OrderAmountDelegate(
        binding: JsiEventBinding?
    ) : JsiEventHandler<OrderAmountEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName

        /**
         * Only the id is checked, and the tracker is not even fetched when the id is missing.
         */
        override fun onEvent(event: OrderAmountEvent?, callbackId: String?): String? {
            if (event != null) {
                // The id is typed as Number, so any numeric subtype may arrive here.
                val prdId: Number? = event.productId
                val prdName: String? = event.productName
                val prdFrom: String? = event.productFrom
                val prdBrand: String? = event.productBrand

                if (prdId != null) {
                    // Send product data to the analytics tracker
                    val tracker = AnalyticsTracker.getInstance()
                    // toInt drops any fraction, so an id of 12.9 is reported as 12; the name, from
                    // and brand values may each be null and are passed on unchanged.
                    tracker.trackOrderAmount(prdId.toInt(), prdName, prdFrom, prdBrand)
                }
            }
            return null
        }

        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): OrderAmountEvent =
            JsonMapper.parse(json, "json", json, OrderAmountEvent::class.java)
    }
}
