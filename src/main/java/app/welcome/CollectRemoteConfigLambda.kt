/*
 * Launches the view model's remote-config task inside whichever collected scope invoke receives;
 * invoke itself returns nothing.
 */
package app.welcome

import app.ui.helpers.CollectedAsyncScope

internal class CollectRemoteConfigLambda(
    private val viewModel: WelcomeViewModel
) : Function1<CollectedAsyncScope, Unit> {
    override fun invoke(anonymousParameter0: CollectedAsyncScope) {
        anonymousParameter0.launch { viewModel.remoteConfigTaskCoroutine() }
    }
}
