/*
 * Posts the VIP member registration setting to the web API. On success it lets the view model
 * choose the next step from its open-card status, using the present-status and notify actions from
 * this package as callbacks. Any other return code re-emits the initial state. The saving flag is
 * cleared in every outcome, including thrown errors.
 */
package brivanor.setting

import app.url.ApiErrorCode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VipMemberPostData
import logger.reportError

internal class UpdateVipRegistrationAction(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
    private val postData: VipMemberPostData,
    private val vipLevel: Int,
    private val isRegistration: Boolean,
    private val isNotifyEnabled: Boolean,
    private val isSkipPresent: Boolean,
) {
    suspend fun run(): Unit {
        try {
            val webApi = viewModel.repository.apiService
            val guid = viewModel.repository.idManager.guid
            val apiResult: ReturnCode = webApi.updateVIPMemberForRegistrationSetting(
                postData,
                vipLevel,
                guid,
                isRegistration
            )

            // Only the API0001 code, compared as a string, counts as success.
            if (apiResult.ReturnCode == ApiErrorCode.API0001.toString()) {
                // isNotifyEnabled is passed as isFromRegistration, so when it is true the
                // present-status query is skipped.
                viewModel.checkOpenCardV2Status(
                    onNoOpenCard = UpdatePresentStatusAction(
                        isFromRegistration = isNotifyEnabled,
                        isSkipPresent = isSkipPresent,
                        viewModel = viewModel
                    ),
                    onOpenCardV2 = NotifyVipRegistrationAction(
                        isSkipPresent = isSkipPresent,
                        viewModel = viewModel
                    )
                )
            } else {
                viewModel.emitInitialState(isSkipPresent = isSkipPresent)
            }
        } catch (thrown: Throwable) {
            // Errors are swallowed and no state is re-emitted. With logErrors off, they leave no
            // trace.
            if (logErrors) {
                thrown.reportError()
            }
        } finally {
            viewModel.mutableSaving.value = false
        }
    }
}
