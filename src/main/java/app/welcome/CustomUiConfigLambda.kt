/*
 * When invoked with a scope, it launches a coroutine that loads the custom UI config through the
 * view model's use case.
 */
package app.welcome

import app.ui.helpers.CollectedAsyncScope

class CustomUiConfigLambda(private val viewModel: WelcomeViewModel) : (CollectedAsyncScope)->Unit {
    override fun invoke(p: CollectedAsyncScope) {
        p.launch {
            viewModel.customUiUseCase.loadCustomUiConfig()
        }
    }
}
