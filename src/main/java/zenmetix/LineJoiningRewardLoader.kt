/*
 * Loads the line joining reward info for the current shop into the view model's store state, then
 * fires one of two coupon-dialog events. Collecting and firing the event share one runCatching, so
 * if either fails, the error is optionally reported and the stored data is replaced with a reward
 * holding an empty list.
 */
package zenmetix

import app.config.AppConfig
import com.torlanix.data.model.brivanor.JoiningRewards
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineReward
import reactive.ErrorReporter
import app.ui.event.HideDeletePhotoDialog
import kotlinx.coroutines.CoroutineScope

class LineJoiningRewardLoader(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val appVersion: String,
    private val language: String,
) {
    
    suspend fun load(scope: CoroutineScope) {
        val result = runCatching {
            val shopId = AppConfig.getShopId()
            GetLineJoiningRewardInfoSuspend(shopId, appVersion, language)
                .collect(LineJoiningRewardCollector(viewModel))
            logDialogEvent()
        }
        result.onFailure { error ->
            if (logErrors) {
                ErrorReporter.report(error)
            }
            // Overwrites anything the collector stored before the failure, so readers get non-null
            // data with no rewards.
            viewModel.brivaNorStore.state.lineJoiningRewardInfoData = LineJoiningRewardInfoData(
                LineReward(JoiningRewards(emptyList()))
            )
        }
    }
    
    // The first time marks the binding coupon dialog as done; later calls emit the other event.
    private fun logDialogEvent() {
        // When the stored flag is true the done event fires; otherwise the flag is written with
        // apply and the dialog event fires, so only the first call for these preferences takes
        // that branch.
        if (viewModel.loginPreferences.sharedPreferences.getBoolean("com.login.have.done.line.binding.coupon.dialog", false)) {
            viewModel.lineBindingCouponDialogDoneEvent.value = HideDeletePhotoDialog()
        } else {
            viewModel.loginPreferences.sharedPreferences.edit().putBoolean("com.login.have.done.line.binding.coupon.dialog", true).apply()
            viewModel.lineBindingCouponDialogEvent.value = HideDeletePhotoDialog()
        }
    }
}
