/*
 * Turns a photo dialog choice into camera, gallery or delete handling, using the result launcher
 * holder taken from the fragment for its context and launchers. For Camera, the CAMERA permission
 * is checked first. If it is granted, the camera opens. If a rationale is due, an alert explains
 * the need. Otherwise the permission is requested directly. Gallery builds a picker intent that
 * suits the Android version and shows an error popup if launching throws. Delete shows a
 * confirmation dialog whose negative button only dismisses, and any other action does nothing.
 */
package zenmetix

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.DialogAction
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import dialog.DialogHelper

class BrivaNorPhotoPermissionHandler(
    private val fragment: BrivaNorFragmentV3
) : (DialogAction) -> Unit {
    override fun invoke(action: DialogAction) {
        // Fetched once per call, and every branch below takes its context, fragment and launchers
        // from this holder.
        val photoCaptureHelper = fragment.getResultLauncherHolder()
        when (action) {
            DialogAction.Camera -> {
                // Camera action
                val hasPermission: Boolean = ContextCompat.checkSelfPermission(
                    photoCaptureHelper.context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED

                // Only PERMISSION_GRANTED counts as granted; any other result falls through to the
                // rationale check.
                if (hasPermission) {
                    photoCaptureHelper.openCamera()
                } else {
                    // Check if we should show rationale
                    if (ActivityCompat.shouldShowRequestPermissionRationale(photoCaptureHelper.fragment.requireActivity(), Manifest.permission.CAMERA)) {
                        // Show dialog requesting permission
                        val context: Context = photoCaptureHelper.context
                        // The positive button hands off to BrivaNorDialogClickListener with 1, while
                        // the Delete confirmation below uses 0.
                        DialogHelper.showAlertDialog(
                            context,
                            context.getString(R.string.camera_permission_allow_dialog_title),
                            photoCaptureHelper.context.getString(R.string.member_zone_request_camera_permission_message, AppConfig.AppSettings.getAppName()),
                            BrivaNorDialogClickListener(photoCaptureHelper, 1),
                            photoCaptureHelper.context.getString(R.string.camera_permission_allow_dialog_btn),
                            DismissDialogClickListener.dismissDialogListener
                        )
                    } else {
                        // Request the camera permission
                        photoCaptureHelper.galleryLauncher?.launch(Manifest.permission.CAMERA)
                    }
                }
            }
            DialogAction.Gallery -> {
                try {
                    // Android 13 (TIRAMISU, API 33) and later use the system photo picker action,
                    // and older versions fall back to ACTION_PICK limited to image MIME types.
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Intent(MediaStore.ACTION_PICK_IMAGES)
                    } else {
                        Intent(Intent.ACTION_PICK).also {
                            it.type = "image/*"
                        }
                    }
                    // intentLauncher is nullable, so when it is null nothing launches, nothing
                    // throws and no error popup appears.
                    photoCaptureHelper.intentLauncher?.launch(intent)
                } catch (e: Exception) {
                    // Reached only when building or launching the intent throws, for example when
                    // no activity can handle it.
                    photoCaptureHelper.showErrorPopup(
                        photoCaptureHelper.context.getString(R.string.member_zone_no_gallery_message)
                    )
                }
            }
            DialogAction.Delete -> {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this branch needs an attached fragment.
                val activity: FragmentActivity = photoCaptureHelper.fragment.requireActivity()
                val message = photoCaptureHelper.context.getString(R.string.member_zone_delete_photo_confirm_title)
                val positiveListener = BrivaNorDialogClickListener(photoCaptureHelper, 0)
                val okText = activity.getString(R.string.ok)
                val cancelText = photoCaptureHelper.context.getString(R.string.cancel)
                val negativeListener = DismissDialogClickListener.dismissDialogListener
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                val dialogFragment = AlertDialogFragment()
                // Title is stored as null and cancelable as false, and the message and button
                // labels are the strings resolved above.
                val bundle = Bundle()
                bundle.putString("title", null)
                bundle.putString("message", message)
                bundle.putBoolean("cancelable", false)
                bundle.putString("positiveButtonText", okText)
                bundle.putString("negativeButtonText", cancelText)
                dialogFragment.arguments = bundle
                // The listeners are set on the fragment instance because the bundle carries only
                // the plain values above.
                dialogFragment.onPositiveClick = positiveListener
                dialogFragment.onNegativeClick = negativeListener
                // The tag passed to show identifies this dialog within the activity's fragment
                // manager.
                dialogFragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            else -> {}
        }
    }
}
