/*
 * Saves edited VIP member data and then drives the follow-up dialogs. The save endpoint depends on
 * whether location members are supported. A non-API0001 result shows the server message, while
 * success stores fresh VIP info and runs the open-card check, whose callbacks choose the message.
 * Whatever happens, the saving flag is cleared at the end.
 */
package brivanor.setting

import app.core.R
import reactive.ErrorReporter
import app.url.ApiErrorCode
import com.torlanix.data.model.brivanor.VipMemberPostData
import kotlinx.coroutines.CoroutineScope
import brivanor.BrivaNorEvent
import brivanor.BrivaNorPageType

internal class SaveMemberDataAction(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
    private val postData: VipMemberPostData,
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            val saveResult = if (viewModel.isLocationMemberSupported()) {
                viewModel.repo.apiService.registerVIPMember(postData)
            } else {
                viewModel.repo.apiService.insertOrUpdateVIPMember(postData)
            }

            // The result's ReturnCode is compared against the enum's string form.
            if (saveResult.ReturnCode != ApiErrorCode.API0001.toString()) {
                viewModel.mutableUiEvent.value = BrivaNorEvent.ShowErrorDialog(saveResult.Message.orEmpty())
            } else {
                // Runs before the open-card check, whose callback later reads repo.vipMemberStore.
                viewModel.repo.saveVipMemberData(viewModel.repo.getVipInfo())
                viewModel.checkOpenCardV2Status(
                    onNoOpenCard = {
                        val openCardPresentStatus = viewModel.repo.getOpenCardPresentStatus()

                        when {
                            // The first matching branch wins, and the dismiss event follows
                            // whichever message is shown. For example, a Register page with
                            // EnablePresentBtn true shows the filled-and-get-opencard string. A
                            // non-Register page with no stored VIP data shows the plain
                            // fill-success message even if the button is enabled.
                            viewModel.repo.getRegisterType() != BrivaNorPageType.Register &&
                                !viewModel.repo.vipMemberStore.hasVipMemberData() -> {
                                viewModel.mutableUiEvent.value = BrivaNorEvent.ShowMessageEvent(
                                    message = viewModel.repo.getFillSuccessMessage(),
                                )
                            }
                            openCardPresentStatus.Data.EnablePresentBtn -> {
                                val message = viewModel.repo.context.getString(
                                    R.string.brivanor_filled_success_and_get_opencard,
                                )
                                viewModel.mutableUiEvent.value = BrivaNorEvent.ShowMessageEvent(
                                    message = message,
                                )
                            }
                            else -> {
                                viewModel.mutableUiEvent.value = BrivaNorEvent.ShowMessageEvent(
                                    message = viewModel.repo.getFillSuccessMessage(),
                                )
                            }
                        }

                        viewModel.mutableUiEvent.value = BrivaNorEvent.ShowDismissDialogEvent
                    },
                    onOpenCardV2 = {
                        viewModel.mutableUiEvent.value = BrivaNorEvent.DoNothingEvent
                    },
                )
            }
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(t)
            }
        } finally {
            // Runs after the catch, so the flag also clears when checkOpenCardV2Status or one of
            // its callbacks throws.
            viewModel.mutableSaving.value = false
        }
    }
}
