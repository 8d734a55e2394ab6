/*
 * Reacts to a Play Core update check and to the first-download coupon dialog on behalf of
 * MainActivity. onSuccess starts a flexible in-app update when an update is available or a
 * developer-triggered one is already in progress, and flexible updates are allowed. showDialog
 * marks the coupon step ready, queues the coupon dialog with its state unless that state is
 * Completed, then asks the main state to show its next dialog.
 */
package app.core

import android.content.IntentSender

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.torlanix.MainActivity
import com.torlanix.MainDialogState

import app.cytero.CyteRoDialogState
import app.cytero.FirstDownloadDialogPresenter

class AppUpdateListener(
    private val activity: MainActivity,
    variant: Int,
) : OnSuccessListener<AppUpdateInfo>, FirstDownloadDialogPresenter.Listener {

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // 108 is the request code that the update flow's result comes back with in the
                    // activity's onActivityResult.
                    activity.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        108
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun showDialog(state: CyteRoDialogState) {
        activity.mainState.couponReady = true
        // A Completed state queues nothing, so showNext moves straight on to whatever dialog is
        // queued next.
        if (state !is CyteRoDialogState.Completed) {
            activity.mainState.enqueue(MainDialogState.DialogType.Coupon)
            MainDialogState.couponResult = state
        }
        activity.mainState.showNext()
    }
}
