/*
 * Reads a NotifyMessage parcel from the extras and passes it, with the registry resolver, to the
 * host's handler when the host still has an activity. It returns true whether or not anything was
 * handled.
 */
package app.core

import android.os.Bundle
import com.torlanix.data.model.NotifyMessage
import registry.ServiceRegistry

class NotifyMessageTask(
    private val extras: Bundle,
    private val host: PushNotificationRouter,
) : () -> Boolean {

    override fun invoke(): Boolean {
        if (extras.containsKey("com.torlanix.gcm.notify.message")) {
            val message = extras.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")
            val registry = ServiceRegistry.resolver
            val activity = host.activity
            if (activity != null) {
                host.handleMessage(registry, message, activity)
            }
        }
        return true
    }
}
