package app.core

import com.torlanix.MainActivity
import com.torlanix.base.helper.PermissionHelper
import permission.Permission

/**
 * Follows the main screen's notification-permission request. The screen has just explained why it
 * asks (PostNotificationDialog), so a rationale goes straight to the prompt; a denial is left
 * as it is.
 */
class MainPermissionCallback(private val activity: MainActivity) : PermissionHelper.Callback {

    override fun onPermissionGranted(permission: Permission) {
    }

    override fun onShowRationale(requestAgainInvokable: () -> Unit) {
        requestAgainInvokable()
    }

    override fun onOpenSettingsRequested() {
    }

    override fun onRetryRequested(requestAgainInvokable: () -> Unit) {
    }

    override fun onPermissionsReady() {
    }
}
