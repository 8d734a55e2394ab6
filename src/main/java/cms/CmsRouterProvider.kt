package cms

import android.app.Activity
import com.torlanix.data.model.layout.LayoutTemplateData
import navigation.FragmentNavigator

/** Turns a CMS layout block into the navigation its tap starts. */
object CmsRouterProvider {

    /** What a tap on a block does: [navigate] opens its target. */
    fun interface NavigationAction {
        fun navigate(activity: Activity?)
    }

    class CmsRouter {
        /** The action that opens [data]'s link in shop [shopId], or null when it has no link. */
        fun createNavigationAction(data: LayoutTemplateData?, shopId: Int): NavigationAction? {
            val url = data?.linkUrl?.takeIf { it.isNotBlank() } ?: return null
            return NavigationAction { activity -> FragmentNavigator.openUrl(activity, url, false) }
        }
    }

    val router = CmsRouter()
}
