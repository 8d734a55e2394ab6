package tabnavigation

import android.app.Activity
import app.jsbridge.JsiEventBinding
import controller.PageEventHandler

/** The cart page's tab navigation, shared by [TabInterceptor] and [NavigationHandler]. */
class NavigationState

/** The cart page's tab message, named by [binding]. */
class TabInterceptor(binding: JsiEventBinding?, val activity: Activity, val state: NavigationState) :
    PageEventHandler(binding?.eventName, binding?.method)

/** The cart page's links seen by its tab navigation: none is taken over. */
class NavigationHandler(val activity: Activity, val state: NavigationState) : (String) -> Boolean {
    override fun invoke(url: String): Boolean = false
}
