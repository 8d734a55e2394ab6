/*
 * Records a user identifier from a JS bridge event by saving it and by reporting it to the
 * analytics tracker. The handler forwards every call to a private delegate. That delegate holds
 * the Context given at construction, which by default is the context from AppContextHolder. The
 * delegate's method and event name come from the first JsiEventBinding annotation on
 * IdentifierEvent.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import android.content.Context
import app.core.AppContextHolder
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.IdentifierEvent
import util.StoreListView

/**
 * Handles the "Identifier" JS event by passing the identifier of the [IdentifierEvent],
 * together with the current login, to [AnalyticsTracker].
 */
class IdentifierEventHandler(
    context: Context = AppContextHolder.context
) : JsiEventHandler<IdentifierEvent> {
    private val delegate: JsiEventHandler<IdentifierEvent> = IdentifierDelegate(
        StoreListView.annotationsOf(IdentifierEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull(),
        context
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: IdentifierEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    @Throws(TPDEasyWalletException::class)
    override fun dispatchRaw(json: String?, callbackId: String?): String? =
        delegate.dispatchRaw(json, callbackId)

    override fun parse(json: String): IdentifierEvent? = delegate.parse(json)

    override fun bindExecutor(executor: JsExecutor) {
        delegate.bindExecutor(executor)
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class IdentifierDelegate(
        binding: JsiEventBinding?,
        private val context: Context
    ) : JsiEventHandler<IdentifierEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName

        /**
         * A null event does nothing; the callback id is not used, and the result is always null.
         */
        override fun onEvent(event: IdentifierEvent?, callbackId: String?): String? {
            if (event != null) {
                val tracker = AnalyticsTracker.getInstance()
                // The login is read once, so the saved record and the tracked record carry the
                // same value even if it changes between the two calls; it may be null.
                val login: String? = tracker.currentLogin()

                // Saving runs before tracking, so if saving throws, nothing is tracked.
                tracker.saveIdentifier(context, event.identifier, login)
                tracker.trackIdentifier(event.identifier, login)
            }
            return null
        }

        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): IdentifierEvent =
            JsonMapper.parse(json, "json", json, IdentifierEvent::class.java)
    }
}
