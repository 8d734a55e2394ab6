/*
 * Adds a CensorTasksContinuation, built from the given setting and view model, to the
 * CollectedAsyncScope passed in, without running it.
 */
package app.welcome

import v2.CensorSetting
import app.ui.helpers.CollectedAsyncScope

class CensorTasksLambda(
    private val censorSetting: CensorSetting,
    private val viewModel: WelcomeViewModel,
) : (CollectedAsyncScope) -> Unit {
    override fun invoke(p1: CollectedAsyncScope) {
        p1.add(
            CensorTasksContinuation(
                censorSetting,
                viewModel
            )
        )
    }
}
