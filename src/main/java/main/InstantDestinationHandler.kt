package main

import app.core.OpenLinkTask
import app.core.PushNotificationRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Opens the destination MainActivity was asked to show at once (intent extra
 * "instantDestination"): a [RouteMeta] is navigated, a URL goes through [OpenLinkTask].
 */
class InstantDestinationHandler(private val host: PushNotificationRouter) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = host.activity ?: return false
        val extras = activity.intent?.extras ?: return false
        extras.classLoader = RouteMeta::class.java.classLoader
        when (val destination = extras.get("instantDestination")) {
            is RouteMeta -> destination.navigate(activity, null)
            is String -> OpenLinkTask(host, destination).invoke()
            else -> return false
        }
        return true
    }
}
