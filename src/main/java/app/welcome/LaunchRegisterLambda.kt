/*
 * Starts the view model's register task in the given scope. The launch context comes from the view
 * model's navigation events rather than from the scope's own context.
 */
package app.welcome

import app.async.launchWith
import app.ui.helpers.CollectedAsyncScope

internal class LaunchRegisterLambda(
    private val viewModel: WelcomeViewModel
) : Function1<CollectedAsyncScope, Unit> {
    override fun invoke(anonymousParameter0: CollectedAsyncScope) {
        anonymousParameter0.launchWith(viewModel.navigationEvents.launchContext) {
            viewModel.registerTaskCoroutine()
        }
    }
}
