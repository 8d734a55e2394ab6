// Stand-in for the Emarsys SDK's com.emarsys.Emarsys (the SDK is not served); only the calls the app
// makes. It keeps the config it was set up with and the event handlers, and sends nothing.
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler

/** The SDK's entry point. */
object Emarsys {

    /** The config of the last [setup], or null. */
    var config: EmarsysConfig? = null
        private set

    @JvmStatic
    fun setup(config: EmarsysConfig) {
        this.config = config
    }

    /** In-app messages. */
    @JvmField
    val inApp = Handlers()

    /** Push messages. */
    @JvmField
    val push = Handlers()

    /** The event handlers of one channel. */
    class Handlers {
        var handler: EventHandler? = null
            private set

        fun setEventHandler(handler: EventHandler) {
            this.handler = handler
        }

        fun setNotificationEventHandler(handler: EventHandler) {
            this.handler = handler
        }
    }
}
