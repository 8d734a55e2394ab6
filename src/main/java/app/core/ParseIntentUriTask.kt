/*
 * Rebuilds the intent's data string as an https link, records it, then runs the resolved route or
 * opens it as a URL, and returns true.
 */
package app.core

import android.content.Intent
import com.torlanix.base.utils.UrlRecorder
import navigation.FragmentNavigator
import registry.ServiceRegistry
import routing.RouteResolver

class ParseIntentUriTask(
    private val intent: Intent?,
    private val host: PushNotificationRouter,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val routerData = intent?.data
        val scheme = routerData?.scheme ?: ""
        val fbDeepLink = intent?.dataString

        val routerURL = fbDeepLink?.let { if (it.startsWith(scheme)) "https" + it.removePrefix(scheme) else it }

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
