/*
 * Reports a purchase from a JS bridge event to the analytics tracker and logs each report,
 * skipping any event whose transaction id matches the last one sent. The handler owns the Context,
 * the Logger and a lazily made ShoppingCartWebViewConfig. Its private delegate reaches them
 * through a back-reference to the handler. The delegate's method and event name come from the
 * first JsiEventBinding annotation on PurchaseEvent.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import android.content.Context
import app.core.AppContextHolder
import app.config.ShoppingCartWebViewConfig
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import logging.LogMessage
import logging.Logger
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.PurchaseEvent
import util.StoreListView

/**
 * Handles the "Purchase" JS event by sending a tracking event with the order data.
 * EcommercePurchaseEvent is only sent once per transaction ID.
 */
class PurchaseEventHandler(
    val context: Context = AppContextHolder.context,
    val logger: Logger = Logger()
) : JsiEventHandler<PurchaseEvent> {
    /**
     * Created on first use, so the config is not built until the delegate handles a non-null
     * event.
     */
    private val storage: Lazy<ShoppingCartWebViewConfig> = lazy {
        ShoppingCartWebViewConfig(context)
    }
    private val delegate: JsiEventHandler<PurchaseEvent> = PurchaseDelegate(
        StoreListView.annotationsOf(PurchaseEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull(),
        this
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: PurchaseEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    override fun parse(json: String): PurchaseEvent? = delegate.parse(json)

    /**
     * Unlike the other calls, this one is not passed to the delegate; nothing here uses an
     * executor.
     */
    override fun bindExecutor(executor: JsExecutor) {
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class PurchaseDelegate(
        binding: JsiEventBinding?,
        private val owner: PurchaseEventHandler
    ) : JsiEventHandler<PurchaseEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName

        override fun onEvent(event: PurchaseEvent?, callbackId: String?): String? {
            if (event != null) {
                // Only the last sent id is kept, and it is compared without regard to case: after
                // ABC1, abc1 is skipped, but the sequence ABC1, XYZ2, ABC1 reports ABC1 twice.
                if (!owner.storage.value.sentPurchaseEventTransactionId.equals(event.transactionId, ignoreCase = true)) {
                    // Cache already sent transaction ID and check on each call
                    owner.storage.value.sentPurchaseEventTransactionId = event.transactionId ?: ""

                    AnalyticsTracker.getInstance().trackPurchase(owner.context, event)
                    owner.logger.log(
                        LogMessage.LogEntry(JsiMethod.Tracking, "EcommercePurchaseEvent send!")
                    )
                }
            }

            return null

        }

        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): PurchaseEvent =
            JsonMapper.parse(json, "json", json, PurchaseEvent::class.java)
    }
}
