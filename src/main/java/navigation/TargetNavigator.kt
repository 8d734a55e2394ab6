package navigation

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

/** Opens a [NavigationTarget] from [context]: a web page opens in the browser. */
class TargetNavigator(private val context: Context) {
    fun navigate(target: NavigationTarget) {
        when (target) {
            is NavigationTarget.Web -> RouteMeta.external(target.url, Intent.ACTION_VIEW).navigate(context)
        }
    }
}
