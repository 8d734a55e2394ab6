/*
 * Second stage of the member photo upload: memberWrapper posts the photo bytes with the signed
 * form fields to uploadUrl. A 200 or 204 response passes control to the view model's
 * onUploadSucceeded in viewModelScope. Any other response, or none, hides the progress bar and
 * posts an API error. A non-null failed response also posts an ApiErrorInfo built from the URL,
 * HTTP method, status, error body and an AWS display code.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import apierror.ApiErrorInfo
import app.ui.event.ShowApiError
import app.ui.event.ShowProgressBar
import com.torlanix.retrofit.ResponseHandler
import displaycode.DisplayCodeGenerator
import errorhandling.HttpErrorConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.ErrorReporter
import retrofit2.HttpException

internal class UploadPhotoToS3Suspend(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val uploadUrl: String,
    private val formFields: Map<String, String>,
    private val photoBytes: ByteArray,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.memberWrapper.uploadPhoto(
                uploadUrl = uploadUrl,
                formFields = formFields,
                photoByteArray = photoBytes,
            )
            // A null response fails both comparisons, because null == 200 is false, so it takes
            // the error branch.
            if (response?.code() == 200 || response?.code() == 204) {
                viewModel.viewModelScope.launch {
                    viewModel.onUploadSucceeded()
                }
            } else {
                viewModel.progressLiveData.postValue(ShowProgressBar(false))
                viewModel.errorLiveData.postValue(ShowApiError(false))
                if (response != null) {
                    // The ApiErrorInfo is posted only if ResponseHandler.handle returns normally;
                    // if it throws, the exception is swallowed and no detail is posted.
                    try {
                        ResponseHandler.handle(response)
                        viewModel.uploadResultLiveData.postValue(
                            ApiErrorInfo(
                                uploadUrl,
                                response.raw().request.method,
                                response.code(),
                                response.errorBody()?.string() ?: "",
                                DisplayCodeGenerator.generate(
                                    DisplayCodeGenerator.Source.AWS,
                                    "001",
                                    "01",
                                    DisplayCodeGenerator.Feature.BrivaNor,
                                ),
                            ),
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
            viewModel.progressLiveData.postValue(ShowProgressBar(false))
            viewModel.errorLiveData.postValue(ShowApiError(false))
            // Only an HttpException produces an ApiErrorInfo here, with suffix "99" in place of
            // the "01" used for a non-success response, so the two failure paths yield different
            // display codes.
            if (e is HttpException) {
                viewModel.uploadResultLiveData.postValue(
                    HttpErrorConverter.toApiErrorInfo(
                        e,
                        DisplayCodeGenerator.generate(
                            DisplayCodeGenerator.Source.AWS,
                            "001",
                            "99",
                            DisplayCodeGenerator.Feature.BrivaNor,
                        ),
                    ),
                )
            }
        }
    }
}
