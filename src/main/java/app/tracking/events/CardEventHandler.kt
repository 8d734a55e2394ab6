/*
 * Reports a card type from a JS bridge event to the analytics tracker. The public handler forwards
 * every member to a private delegate built once per instance. The delegate takes its method and
 * event name from the first JsiEventBinding annotation found on CardEvent and turns JSON into a
 * CardEvent. On a non-null event it passes only cardType on, and it returns null to the caller.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import android.content.Context
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.CardEvent
import util.StoreListView

class CardEventHandler() : JsiEventHandler<CardEvent> {
    /** The form the web cart's screen builds it in; the card event needs no context. */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context) : this()

    /**
     * Built during construction, so the annotation lookup runs once per handler; with no binding
     * annotation, method and eventName both stay null.
     */
    private val delegate: JsiEventHandler<CardEvent> = CardDelegate(
        StoreListView.annotationsOf(CardEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull()
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: CardEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    @Throws(TPDEasyWalletException::class)
    override fun dispatchRaw(json: String?, callbackId: String?): String? =
        delegate.dispatchRaw(json, callbackId)

    override fun parse(json: String): CardEvent? = delegate.parse(json)

    override fun bindExecutor(executor: JsExecutor) {
        delegate.bindExecutor(executor)
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class CardDelegate(
        binding: JsiEventBinding?,
    ) : JsiEventHandler<CardEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName
        override fun onEvent(event: CardEvent?, callbackId: String?): String? {
            if (event != null) {
                AnalyticsTracker.getInstance().trackCard(event.cardType)
            }
            return null
        }

        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): CardEvent =
            JsonMapper.parse(json, "json", json, CardEvent::class.java)
    }
}
