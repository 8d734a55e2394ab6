/*
 * Records the link through UrlRecorder when an activity exists. It then runs the route that the
 * registry's RouteResolver gives, or opens the link as a URL when there is no resolver or route,
 * and returns true.
 */
package app.core

import com.torlanix.base.utils.UrlRecorder
import navigation.FragmentNavigator
import registry.ServiceRegistry
import routing.RouteResolver

class OpenLinkTask(
    private val host: PushNotificationRouter,
    private val routerURL: String?,
) : () -> Boolean {

    override fun invoke(): Boolean {
        host.activity?.let {
            UrlRecorder(it).save(routerURL)
        }

        val legoMSG = ServiceRegistry.resolver?.let { (it as RouteResolver).resolve(routerURL) }
        if (legoMSG != null) {
            legoMSG.execute(host.activity)
        } else {
            FragmentNavigator.openUrl(host.activity, routerURL, false)
        }

        return true
    }
}
