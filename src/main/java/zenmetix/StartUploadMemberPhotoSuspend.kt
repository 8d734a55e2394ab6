/*
 * First stage of a member photo upload: it shows the progress bar, then asks memberWrapper on the
 * IO dispatcher for an upload signature for a jpg and turns its fields into string form fields.
 * When the return code is API0001 and an upload URL exists, it passes the URL, fields and bytes to
 * UploadPhotoToS3Suspend in a new viewModelScope coroutine and leaves the progress bar up for that
 * stage to clear. Otherwise, or on any throwable, it hides the progress bar and posts an API
 * error.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.ui.event.ShowApiError
import app.ui.event.ShowProgressBar
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import com.torlanix.data.model.brivanor.UploadMemberPhotoReturnCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reactive.ErrorReporter

internal class StartUploadMemberPhotoSuspend(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val photoBytes: ByteArray,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.progressLiveData.postValue(ShowProgressBar(true))
            val shopId = AppConfig.AppSettings.getShopId()
            val uploadPhotoSignatureData: UploadMemberPhotoData = withContext(Dispatchers.IO) {
                viewModel.memberWrapper.uploadPhotoSignature(shopId, "jpg")
            }

            val uploadUrl = uploadPhotoSignatureData.data?.uploadUrl
            // Missing data or fields give an empty map.
            val formFields = mutableMapOf<String, String>().apply {
                uploadPhotoSignatureData.data?.fields?.forEach { (key, value) ->
                    put(key, value.toString())
                }
            }

            if (uploadPhotoSignatureData.returnCode == UploadMemberPhotoReturnCode.API0001.name && !uploadUrl.isNullOrEmpty()) {
                viewModel.viewModelScope.launch {
                    UploadPhotoToS3Suspend(false, viewModel, uploadUrl, formFields, photoBytes)(this)
                }
            } else {
                viewModel.progressLiveData.postValue(ShowProgressBar(false))
                viewModel.errorLiveData.postValue(ShowApiError(false))
            }
        } catch (e: Throwable) {
            // Errors are reported only when logErrors is true; the UI cleanup below runs either
            // way.
            if (logErrors) {
                ErrorReporter.report(e)
            }
            viewModel.progressLiveData.postValue(ShowProgressBar(false))
            viewModel.errorLiveData.postValue(ShowApiError(false))
        }
    }
}
