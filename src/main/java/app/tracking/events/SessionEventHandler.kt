/*
 * Notifies the analytics tracker's session tracker whenever a session JS bridge event arrives. The
 * public handler forwards each call to a private delegate built once from the first
 * JsiEventBinding annotation on SessionEvent; if none is found, method and eventName stay null.
 * The delegate can parse JSON into a SessionEvent, but handling an event does not read it.
 */
package app.tracking.events

import analytics.AnalyticsTracker
import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import jsonmapping.JsonMapper
import app.jsbridge2.JsExecutor
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import trackingdata.SessionEvent
import util.StoreListView

/**
 * Handles the "Session" JS event by notifying the session tracker of [AnalyticsTracker].
 */
class SessionEventHandler(
) : JsiEventHandler<SessionEvent> {
    private val delegate: JsiEventHandler<SessionEvent> = SessionDelegate(
        StoreListView.annotationsOf(SessionEvent::class.java).asSequence().filterIsInstance<JsiEventBinding>().firstOrNull()
    )

    @Throws(TPDEasyWalletException::class)
    override fun onEvent(event: SessionEvent?, callbackId: String?): String? =
        delegate.onEvent(event, callbackId)

    @Throws(TPDEasyWalletException::class)
    override fun dispatchRaw(json: String?, callbackId: String?): String? =
        delegate.dispatchRaw(json, callbackId)

    override fun parse(json: String): SessionEvent? = delegate.parse(json)

    override fun bindExecutor(executor: JsExecutor) {
        delegate.bindExecutor(executor)
    }

    override val method: JsiMethod?
        get() = delegate.method

    override val eventName: String?
        get() = delegate.eventName

    private class SessionDelegate(
        binding: JsiEventBinding?,
    ) : JsiEventHandler<SessionEvent> {
        override val method = binding?.method
        override val eventName = binding?.eventName

        override fun onEvent(event: SessionEvent?, callbackId: String?): String? {
            // The event is not checked, so even a null event triggers tracking; if sessionTracker
            // is null, nothing happens and null is still returned.
            AnalyticsTracker.getInstance().sessionTracker?.track()

            return null

        }

        override fun bindExecutor(executor: JsExecutor) {
        }

        override fun parse(json: String): SessionEvent =
            JsonMapper.parse(json, "json", json, SessionEvent::class.java)
    }
}
