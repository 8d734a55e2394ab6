package task

import controller.WebViewController

/** A task run on the cart's web view (see WebViewController.taskQueue). */
fun interface WebViewTask {
    fun run(controller: WebViewController)
}

/** Reloads the cart's page, e.g. after the cart changed in another screen. */
class RefreshCartTask : WebViewTask {
    override fun run(controller: WebViewController) = controller.reload()
}
