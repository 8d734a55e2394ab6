/*
 * Runs as a function on a CollectedAsyncScope, handing two view-model saves to separate launch
 * calls: welcome-page data and PX retail-store channels.
 */
package app.welcome

import app.ui.helpers.CollectedAsyncScope

class CollectedAsyncBlock(private val viewModel: WelcomeViewModel) :
    Function1<CollectedAsyncScope, Unit> {

    override fun invoke(collectedAsyncScope: CollectedAsyncScope) {
        collectedAsyncScope.apply {
            launch {
                viewModel.saveWelcomePageData()
            }
            launch {
                viewModel.savePxRetailStores()
            }
        }
    }
}
