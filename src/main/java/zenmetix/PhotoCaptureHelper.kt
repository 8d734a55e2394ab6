/*
 * Prepares a storage target for a camera photo, then drives the camera and the photo editor
 * through ActivityResultLaunchers that the owning fragment must assign beforehand. While a
 * launcher is null, the call that uses it does nothing. openCamera reuses or creates a fixed-name
 * image target and records it in pendingUri before launching the camera. If that launch fails, it
 * shows an error popup. launchPhotoEdit passes a photo URI and a camera-source flag to
 * PhotoEditActivity.
 */
package zenmetix

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import java.io.File

/**
 * Takes member zone photos with the camera and opens them in the photo editor.
 */
class PhotoCaptureHelper(
    val fragment: Fragment
) {
    lateinit var viewModel: BrivaNorViewModelV3
    var galleryLauncher: ActivityResultLauncher<String>? = null
    var intentLauncher: ActivityResultLauncher<Intent>? = null
    var cameraLauncher: ActivityResultLauncher<Uri>? = null
    var photoEditLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * This is read once at construction, so the helper must be created while the fragment is
     * attached, because requireContext throws otherwise.
     */
    val context: Context = fragment.requireContext()

    var pendingUri: Uri? = null

    /**
     * Opens [PhotoEditActivity] for the given photo.
     */
    fun launchPhotoEdit(uri: Uri, isFromCamera: Boolean) {
        photoEditLauncher?.let { launcher ->
            val intent = Intent().apply {
                setClass(context, PhotoEditActivity::class.java)
                putExtra("arg_photo_uri", uri)
                putExtra("arg_is_from_camera", isFromCamera)
            }
            launcher.launch(intent)
        }
    }

    /**
     * Launches the camera to take a picture into "my_photo.jpeg".
     */
    fun openCamera() {
        // On versions after P, the photo goes through MediaStore into the shared Pictures
        // collection. Older versions write to the app-specific pictures directory and expose the
        // file through FileProvider.
        val uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // 建立files路徑
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "my_photo.jpeg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, MediaStoreUtils.getPicturesRelativePath())
            }
            // An existing my_photo.jpeg entry is reused, so repeated captures write to one
            // MediaStore row instead of adding a new row each time. insert runs only when no entry
            // is found, and it may return null.
            val existingUri = MediaStoreUtils.findImageUri(
                contentResolver = context.contentResolver,
                photoName = "my_photo.jpeg"
            )

            // 防止當次檔案還存在
            existingUri ?: context.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            // 建立儲存位置
            val mediaDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val storagePath = "${mediaDir?.path}/my_photo.jpeg"
            val file = File(storagePath)
            // 防止當次檔案還存在
            if (file.exists()) {
                file.delete()
            }
            // provider 路徑
            FileProvider.getUriForFile(
                context,
                "${AppConfig.AppSettings.appId}.provider",
                file
            )
        }

        pendingUri = uri

        try {
            // If insert returned null, uri!! throws. The catch turns that, and any launch failure,
            // into the error popup, although pendingUri has already been set.
            cameraLauncher?.launch(uri!!)
        } catch (ex: Exception) {
            showErrorPopup(context.getString(R.string.member_zone_cannot_open_camera))
        }
    }

    /**
     * Shows [msg] in a popup that is dismissed on confirm.
     */
    fun showErrorPopup(msg: String) {
        NormalCustomPopup.create(msg = msg).apply {
            setConfirmAction {
                dismiss()
            }
            show(fragment.parentFragmentManager, "NormalCustomDialog")
        }
    }
}
