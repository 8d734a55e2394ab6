package com.torlanix.base.helper

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import permission.Permission
import permission.PermissionRequester

/**
 * Runs a runtime-permission request through [requester] and tells a [Callback] how it went:
 * each granted permission, a rationale to show before asking again, a retry after a denial, or
 * the app settings when the user has turned the prompt off.
 */
class PermissionHelper(val requester: PermissionRequester) {

    interface Callback {
        fun onPermissionGranted(permission: Permission)

        /** The user denied before; show why, then call [requestAgainInvokable] to ask again. */
        fun onShowRationale(requestAgainInvokable: () -> Unit)

        /** The user denied for good; only the app settings can grant it now. */
        fun onOpenSettingsRequested()

        /** The user denied this time; [requestAgainInvokable] asks again. */
        fun onRetryRequested(requestAgainInvokable: () -> Unit)

        /** Every requested permission is granted. */
        fun onPermissionsReady()
    }

    companion object {
        /** What the main screen asks for: posting notifications. */
        @JvmField
        val DEFAULT_REQUEST: Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

        /** What the store map asks for: the user's location, fine or coarse. */
        @JvmField
        val PERMISSIONS: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Asks for those of [permissions] not granted yet. Granted ones are reported at once; when
     * the user denied one before, [Callback.onShowRationale] comes first instead of the prompt.
     */
    fun request(activity: Activity, callback: Callback, permissions: Array<String>) {
        val missing = permissions.filter { permission ->
            val granted = requester.isGranted(permission)
            if (granted) callback.onPermissionGranted(Permission(permission))
            !granted
        }
        when {
            missing.isEmpty() -> callback.onPermissionsReady()
            missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                callback.onShowRationale { launch(callback, missing) }
            else -> launch(callback, missing)
        }
    }

    /** [request] for callers that list the permissions one by one. */
    fun requestPermissions(activity: Activity, callback: Callback, vararg permissions: String) =
        request(activity, callback, arrayOf(*permissions))

    private fun launch(callback: Callback, permissions: List<String>) {
        requester.launch(permissions.toTypedArray()) { result ->
            val denied = permissions.filter { result[it] != true }
            permissions.filter { result[it] == true }
                .forEach { callback.onPermissionGranted(Permission(it)) }
            when {
                denied.isEmpty() -> callback.onPermissionsReady()
                denied.any { requester.shouldShowRationale(it) } ->
                    callback.onRetryRequested { launch(callback, denied) }
                else -> callback.onOpenSettingsRequested()
            }
        }
    }
}
