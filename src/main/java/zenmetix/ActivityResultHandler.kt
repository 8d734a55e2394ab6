/*
 * Routes each launcher result to PhotoCaptureHelper by request code. Codes 0 and 2 cast the output
 * to Boolean and the rest to ActivityResult, so each code must be registered with a matching
 * contract or the cast throws. Codes 1 and 2 pass a picked image or the photo at pendingUri to
 * launchPhotoEdit. Any other code is read as the edit screen's result: Ok uploads the edited image
 * when online or shows an alert offline, and Retake reopens the camera.
 */
package zenmetix

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import kotlinx.coroutines.launch
import com.torlanix.R
import network.NetworkUtils

class ActivityResultHandler<O>(
    private val fragment: PhotoCaptureHelper,
    private val requestCode: Int
) : ActivityResultCallback<O> {
    // The request code tells which launcher this callback was registered for.
    override fun onActivityResult(output: O) {
        when (requestCode) {
            0 -> {
                if (output as Boolean) fragment.openCamera()
            }

            1 -> {
                val result = output as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing data intent or URI ends handling without any feedback.
                    val imageUri = result.data?.data ?: return
                    fragment.launchPhotoEdit(imageUri, false)
                }
            }

            2 -> {
                if (output as Boolean) {
                    // pendingUri must be set before this launcher runs; if it is null, the
                    // successful result is dropped.
                    val photoUri = fragment.pendingUri ?: return
                    fragment.launchPhotoEdit(photoUri, true)
                }
            }

            else -> {
                val result = output as ActivityResult
                // Result codes that match no PhotoEditResult value fall back to Cancel, which
                // reaches the empty else branch.
                when (PhotoEditActivity.PhotoEditResult.values()
                    .find { it.value == result.resultCode }
                ?: PhotoEditActivity.PhotoEditResult.Cancel) {
                    PhotoEditActivity.PhotoEditResult.Ok -> {
                        val activityFragment = fragment
                        if (NetworkUtils.isNetworkAvailable(activityFragment.context)) {
                            val resolver = activityFragment.context.contentResolver
                            // API 33 and later use the typed getParcelableExtra, while older
                            // versions use the untyped call with a safe cast; either gives null
                            // for a missing intent or extra.
                            val editedUri = Build.VERSION.SDK_INT.let { sdk ->
                                result.data?.let { data ->
                                    if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                                        data.getParcelableExtra<Uri>("arg_photo_uri", Uri::class.java)
                                    } else {
                                        data.getParcelableExtra<Uri>("arg_photo_uri") as? Uri
                                    }
                                }
                            }
                            // The whole image is read into memory and use closes the stream; a
                            // null URI or stream returns without uploading or alerting.
                            val imageBytes = editedUri?.let { uri ->
                                resolver.openInputStream(uri)?.use { it.buffered().readBytes() }
                            } ?: return
                            val activityResultHandler = activityFragment.viewModel
                            // The upload runs in the view model's scope, so it is cancelled if
                            // that view model is cleared.
                            activityResultHandler.viewModelScope.launch {
                                activityResultHandler.startUploadMemberPhoto(imageBytes)
                            }
                        } else {
                            val activity = activityFragment.fragment.requireActivity()
                            val title = activityFragment.context.getString(R.string.member_zone_connection_unstable)
                            val body = activityFragment.context.getString(R.string.member_zone_connection_check_status)
                            val okLabel = activity.getString(R.string.ok)
                            val fragmentManager = activity.supportFragmentManager
                            val dialog = AlertDialogFragment()
                            val bundle = Bundle()
                            bundle.putString("title", title)
                            bundle.putString("message", body)
                            // The arguments mark the alert non-cancelable and give it only a
                            // positive button label; no negative action is set.
                            bundle.putBoolean("cancelable", false)
                            bundle.putString("positiveButtonText", okLabel)
                            bundle.putString("negativeButtonText", null)
                            dialog.arguments = bundle
                            dialog.onPositiveClick = DismissDialogClickListener.dismissDialogListener
                            dialog.onNegativeClick = null
                            dialog.show(
                                fragmentManager,
                                "com.torlanix.dialogs.alertDialog"
                            )
                        }
                    }

                    PhotoEditActivity.PhotoEditResult.Retake -> fragment.openCamera()
                    else -> {}
                }
            }
        }
    }
}
