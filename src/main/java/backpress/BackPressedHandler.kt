package backpress

import androidx.activity.OnBackPressedDispatcher
import controller.WebViewController

/**
 * Handles a back press on the cart: the first of [interceptors] that takes it, else the page's
 * history in the cart's web view ([controller]); false leaves it to [dispatcher]'s other callbacks.
 */
class BackPressedHandler(
    private val controller: WebViewController,
    val dispatcher: OnBackPressedDispatcher,
) {
    val interceptors = mutableListOf<() -> Boolean>()

    fun handle(): Boolean = interceptors.any { it() } || controller.goBack()
}
