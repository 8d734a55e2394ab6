/*
 * Launches the view model's badge-state loading, based on login state, inside whichever collected
 * scope invoke receives.
 */
package app.welcome

import app.ui.helpers.CollectedAsyncScope

internal class CollectViewModelLambda(
    private val viewModel: WelcomeViewModel
) : Function1<CollectedAsyncScope, Unit> {
    override fun invoke(anonymousParameter0: CollectedAsyncScope) {
        anonymousParameter0.launch { viewModel.loadBadgeStateFromLoginState() }
    }
}
