package webclient

import android.app.Activity
import controller.PageEventHandler

/** The cart page's user-agent message; [userAgent] is the web view's. */
class UserAgentInterceptor(val userAgent: String?) : PageEventHandler()

/** The cart page's message to its screen ([activity]). */
class ActivityInterceptor(val activity: Activity) : PageEventHandler()
