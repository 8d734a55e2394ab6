package webnavigation

import android.app.Activity
import controller.PageEventHandler

/** The cart page's navigation message. */
class NavigationInterceptor(val activity: Activity) : PageEventHandler()

/** The cart page's reload message. */
class ReloadInterceptor(val activity: Activity) : PageEventHandler()
