package cartscope

import android.app.Activity
import controller.PageEventHandler
import kotlinx.coroutines.CoroutineScope

/** The cart page's message that runs in the cart's [scope]. */
class CartScopeHandler(val activity: Activity, val scope: CoroutineScope) : PageEventHandler()
