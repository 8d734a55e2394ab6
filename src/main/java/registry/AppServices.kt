package registry

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.exception.InitException
import jn.PushServiceProvider
import navigation.FragmentNavigator
import app.routing.resolveRoute
import handler.ResponseHandler
import routing.RouteResolver

/**
 * The app's services: links and push messages are looked up in the shared [NyRouter]; a message
 * with no route of its own opens its URL (CustomField1) like a link.
 */
object AppServices : RouteResolver, PushServiceProvider {

    /** The handler that opens [link]'s route, or null when the router knows none. */
    fun findHandler(link: String): ResponseHandler? = link.resolveRoute(null, 0)

    override fun resolve(url: String?): RouteResolver.Action? {
        val route = url?.let { findHandler(it) } ?: return null
        return RouteResolver.Action { activity -> activity?.let { route.handle(it) } }
    }

    override fun createAction(message: NotifyMessage?): PushServiceProvider.Action? =
        message?.let { MessageAction(it) }

    /**
     * The action that opens the link of [template], a layout template block of shop [shopId]:
     * the link's app screen, else the link itself; null when the block has no link.
     */
    fun createAction(template: LayoutTemplateData, shopId: Int): RouteResolver.Action? {
        val link = template.linkUrl?.takeIf { it.isNotEmpty() } ?: return null
        return resolve(link) ?: RouteResolver.Action { FragmentNavigator.openUrl(it, link, false) }
    }

    /** Opens the screen of a push message's target type, else its URL. */
    private class MessageAction(private val message: NotifyMessage) : PushServiceProvider.Action {

        override fun needsWindowFocus(): Boolean = false

        override fun execute(activity: FragmentActivity) {
            val meta = router().routeForTarget(message.TargetType, message.CustomField1).takeUnless { it.isEmpty() }
                ?: router().routeForMessage(message)
            if (meta != null && !meta.isEmpty()) {
                meta.navigate(activity, null)
                return
            }
            val url = message.CustomField1
            if (url != null && Uri.parse(url).scheme != null) {
                resolve(url)?.execute(activity)
                    ?: FragmentNavigator.openUrl(activity, url, false)
            }
        }
    }

    /** The shared router; it throws unless NyRouter.init(context) has run. */
    private fun router(): NyRouter {
        if (!NyRouter.isInitialized) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        return synchronized(NyRouter::class.java) {
            NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }
        }
    }
}
