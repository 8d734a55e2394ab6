/*
 * Registers one ContentObserver on the external images collection, descendants included, and
 * checks each changed URI by reading its display name. When the query gives no cursor, it matches
 * the URI text instead. Registration does not wait for the permission answer, so changes arrive
 * even before access is granted.
 */
package screenshot

import android.Manifest
import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.torlanix.base.helper.PermissionHelper
import permission.Permission

/**
 * Watches the media store between [start] and [stop] and tells [callback] when a new image whose
 * name or path says "screenshot" appears. On [start] it asks, through [permissionHelper], for the
 * permission to read images when [context] is an activity.
 */
class ScreenshotDetector(
    private val context: Context,
    private val callback: ScreenshotAlertCallback,
    private val permissionHelper: PermissionHelper,
) {

    /**
     * A main-looper handler, so onChange, and with it the callback, runs on the main thread.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (isScreenshot(uri)) callback.onAlert()
        }
    }

    private val permissionCallback = object : PermissionHelper.Callback {
        override fun onPermissionGranted(permission: Permission) {}
        override fun onShowRationale(requestAgainInvokable: () -> Unit) {}
        override fun onOpenSettingsRequested() {}
        override fun onRetryRequested(requestAgainInvokable: () -> Unit) {}
        override fun onPermissionsReady() {}
    }

    fun start() {
        (context as? Activity)?.let { permissionHelper.request(it, permissionCallback, arrayOf(readImagesPermission())) }
        // notifyForDescendants is true, so changes to single image URIs under the collection are
        // reported as well as changes to the collection itself.
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stop() {
        // Pairs with start; until this runs, the resolver keeps sending changes to the callback
        // through this detector's context.
        context.contentResolver.unregisterContentObserver(observer)
    }

    /**
     * For example, a row named Screenshot_01.png matches because case is ignored. A cursor with no
     * first row gives false, and a null cursor falls back to the URI text, which rarely holds the
     * word.
     */
    private fun isScreenshot(uri: Uri?): Boolean {
        if (uri == null) return false
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
        return try {
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                cursor.moveToFirst() && cursor.getString(0)?.contains(SCREENSHOT, ignoreCase = true) == true
            } ?: uri.toString().contains(SCREENSHOT, ignoreCase = true)
        } catch (e: SecurityException) {
            // A read the app may not make throws SecurityException; such a change is treated as no
            // screenshot rather than crashing the observer.
            false
        }
    }

    /**
     * From API 33, storage reads are split by media type, so only the images permission is asked
     * for there.
     */
    private fun readImagesPermission(): String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    private companion object {
        const val SCREENSHOT = "screenshot"
    }
}
