/*
 * Turns an incoming intent URI into navigation. It looks the URI up in the NyRouter table and
 * navigates there when a route exists; otherwise it builds a NotifyMessage from the URI and passes
 * it to the host's message handler. TargetType and CustomField1 are filled differently for web
 * URLs, for the app's own schemes and for the Facebook or module schemes. NyRouter must be
 * initialised before this runs, and the method returns true whenever it does not throw.
 */
package app.core

import android.content.Intent
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException
import config.AppSettings
import java.util.ArrayList
import registry.ServiceRegistry
import target.LinkTargetType

class RouteIntentTask(
    private val intent: Intent?,
    private val host: PushNotificationRouter,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val data = intent?.data
        val scheme = data?.scheme
        val messageBody = NotifyMessage()

        val routerURI: String
        val routerMeta: RouteMeta

        routerURI = data?.toString() ?: ""
        // Throws instead of returning false when init(context) has not run yet.
        if (!NyRouter.isInitialized) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        // Creates the shared router lazily under a class lock, so concurrent callers all get the
        // same instance.
        val router = synchronized(NyRouter::class.java) {
            if (NyRouter.instance == null) {
                NyRouter.instance = NyRouter()
            }
            NyRouter.instance as NyRouter
        }
        routerMeta = NyRouter.getRouteMeta(router, routerURI)

        if (data != null && scheme != null) {
            if (scheme == "http" || scheme == "https") {
                val uriPathSegments = data.pathSegments
                if (uriPathSegments.size > 2) {
                    messageBody.TargetType = uriPathSegments[2]

                    if (uriPathSegments.size > 3) {
                        messageBody.CustomField1 = uriPathSegments[3]
                    }
                }
            } else if (host.activity?.getString(R.string.ref_scheme) == scheme ||
                AppSettings.isAppScheme(scheme)
            ) {
                val bracketedUri = data.pathSegments.toString()

                val uriDecoded = bracketedUri.replace("[", "").replace("]", "")

                val paramsList = ArrayList<String?>().apply {
                    add(data.host)
                    add(uriDecoded)
                }
                if (paramsList.size > 0) {
                    messageBody.TargetType = paramsList[0]

                    val hostLinkType = LinkTargetType.from(messageBody.TargetType)
                    if (hostLinkType == LinkTargetType.LinePayCancel ||
                        hostLinkType == LinkTargetType.LinePayConfirm ||
                        hostLinkType == LinkTargetType.PXPayConfirm ||
                        hostLinkType == LinkTargetType.PXPayCancel ||
                        hostLinkType == LinkTargetType.PayChannelReturn ||
                        hostLinkType == LinkTargetType.ICashPay ||
                        hostLinkType == LinkTargetType.ThirdPartyPayConfirm ||
                        hostLinkType == LinkTargetType.ThirdPartyPayCancel
                    ) {
                        messageBody.CustomField1 = data.getQueryParameter("url")
                    } else if (paramsList.size > 1) {
                        messageBody.CustomField1 = paramsList[1]
                    }
                }
            } else if (host.activity?.getString(R.string.face_book_ref_scheme) == scheme ||
                scheme.endsWith(".scheme.module")
            ) {
                // Same host and path split as for the app schemes, but without the payment special
                // case.
                val bracketedUri = data.pathSegments.toString()

                val uriDecoded = bracketedUri.replace("[", "").replace("]", "")

                val paramsList = ArrayList<String?>().apply {
                    add(data.host)
                    add(uriDecoded)
                }
                if (paramsList.size > 0) {
                    messageBody.TargetType = paramsList[0]

                    if (paramsList.size > 1) {
                        messageBody.CustomField1 = paramsList[1]
                    }
                }
            }
        }

        // A registered route takes priority. The parsed message is used only when routerMeta is
        // empty and the host still has an activity.
        if (!routerMeta.isEmpty()) {
            routerMeta.navigate(host.activity, null)
        } else {
            val registry = ServiceRegistry.resolver
            val activity = host.activity
            if (activity != null) {
                host.handleMessage(registry, messageBody, activity)
            }
        }

        return true
    }
}
