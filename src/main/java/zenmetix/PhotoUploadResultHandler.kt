/*
 * Asks the repository to check the member's photo upload for the current shop and applies the
 * result to the view model. API0001 stores the returned avatar URL in the personal info and fires
 * the upload event. API0002 and any thrown error post ShowApiError(false), and other return codes
 * change nothing. The progress bar is hidden in every case.
 */
package zenmetix

import app.ui.event.ShowApiError
import app.ui.event.ShowProgressBar
import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadData
import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadReturnCode
import app.observers2.EventHelper
import kotlinx.coroutines.CoroutineScope
import reactive.ErrorReporter
import app.config.AppConfig.AppSettings

internal suspend fun CoroutineScope.PhotoUploadResultHandler(logErrors: Boolean, viewModel: BrivaNorViewModelV3) {
    try {
        val brivaNorRepo = viewModel.repo
        val shopId = AppSettings.getShopId()
        val checkMemberPhotoUploadResp: CheckMemberPhotoUploadData = brivaNorRepo.checkMemberPhotoUpload(shopId)
        when (checkMemberPhotoUploadResp.returnCode) {
            // Return codes are compared against the enum constant names, so the response string
            // must match a name exactly.
            CheckMemberPhotoUploadReturnCode.API0001.name -> {
                val repo = viewModel.repo
                val oldPersonalInfo = repo.memberWrapper.memberPersonalInfoWrapper
                // A missing data block or avatar URL is stored as an empty string; copy keeps all
                // other personal-info fields.
                val newPersonalInfoWrapper = oldPersonalInfo.copy(avatarUrl = checkMemberPhotoUploadResp.data?.avatarUrl ?: "")
                repo.setMemberPersonalInfo(newPersonalInfoWrapper)
                EventHelper.trigger(viewModel.uploadEvent)
            }

            CheckMemberPhotoUploadReturnCode.API0002.name -> {
                viewModel.apiErrorLiveData.postValue(ShowApiError(false))
            }
        }
    } catch (e: Throwable) {
        // logErrors only controls reporting; the error is posted to the UI either way.
        if (logErrors) {
            ErrorReporter.report(e)
        }
        viewModel.apiErrorLiveData.postValue(ShowApiError(false))
    } finally {
        // This runs after success, after an unmatched code and after a caught error alike.
        viewModel.progressLiveData.postValue(ShowProgressBar(false))
    }
}
