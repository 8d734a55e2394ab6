/*
 * Forwards an image value and a stock count from a JS bridge event to two optional parts of the
 * analytics tracker. The public class only relays calls to a private delegate, which is built once
 * from the first JsiEventBinding annotation on ProductPriceEvent. The delegate parses JSON into
 * the event and returns null after handling it.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.ProductPriceEvent
import util.StoreListView

/**
 * Handles the "ProductPrice" JS event by passing its values to the trackers of [AnalyticsTracker].
 */
class ProductPriceEventHandler(
) : JsiEventHandler<ProductPriceEvent> {
    private val delegate: JsiEventHandler<ProductPriceEvent> = ProductPriceDelegate(
        StoreListView.annotationsOf(ProductPriceEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull()
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: ProductPriceEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    @Throws(TPDEasyWalletException::class)
    override fun dispatchRaw(json: String?, callbackId: String?): String? =
        delegate.dispatchRaw(json, callbackId)

    override fun parse(json: String): ProductPriceEvent? = delegate.parse(json)

    override fun bindExecutor(executor: JsExecutor) {
        delegate.bindExecutor(executor)
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class ProductPriceDelegate(
        binding: JsiEventBinding?,
    ) : JsiEventHandler<ProductPriceEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName
        override fun onEvent(event: ProductPriceEvent?, callbackId: String?): String? {
            if (event != null) {

                val image: Double = event.image
                val stock: Int? = event.stock

                val tracker = AnalyticsTracker.getInstance()
                // Either tracker part may be null, in which case its call is skipped without
                // error; the editor receives stock as it is, null included.
                tracker.memberInfoEditor?.update(image, stock)
                // The price tracker needs a non-null count, so a missing stock becomes 0: with
                // stock null and image 2.0, the calls are update(2.0, null) and track(2.0, 0).
                tracker.priceTracker?.track(image, stock ?: 0)

            }
            return null
        }

        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): ProductPriceEvent =
            JsonMapper.parse(json, "json", json, ProductPriceEvent::class.java)
    }
}
