package zenmetix

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import api.deleteMemberPhotoRequest
import app.config.AppConfig
import app.ui.event.ShowDeletePhotoResult
import app.ui.event.ShowProgressBar
import com.torlanix.data.model.brivanor.RemoveMemberPhotoReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BrivaNorDialogClickListener(private val fragment: PhotoCaptureHelper, private val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        // 0 deletes the member photo, any other action opens the app's system settings
        when (action) {
            0 -> {
                val vm = fragment.viewModel
                vm.viewModelScope.launch {
                    try {
                        vm.progressEvent.postValue(ShowProgressBar(true))
                        val shopId = AppConfig.AppSettings.getShopId()
                        val result = withContext(Dispatchers.IO) {
                            deleteMemberPhotoRequest(shopId)
                        }
                        // Only API0001 counts as success; any other code reports failure and
                        // leaves the dashboard as it is.
                        if (result.returnCode == RemoveMemberPhotoReturnCode.API0001.name) {
                            vm.avatarEvent.postValue(ShowDeletePhotoResult(true))
                            // The avatar is cleared only after the server confirms the delete, and
                            // the dashboard is loaded again without it.
                            vm.repo.setMemberPersonalInfo(vm.repo.memberWrapper.memberPersonalInfoWrapper.copy(avatarUrl = ""))
                            vm.fetchBrivaNorData(false)
                        } else {
                            vm.avatarEvent.postValue(ShowDeletePhotoResult(false))
                        }
                    } catch (e: Throwable) {
                        // A thrown error from the request is reported the same
                        // way as a failed delete.
                        vm.avatarEvent.postValue(ShowDeletePhotoResult(false))
                    } finally {
                        // Runs on every path, so the progress bar is hidden after success, failure
                        // or exception.
                        vm.progressEvent.postValue(ShowProgressBar(false))
                    }
                }
            }
            else -> {
                val getSettingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The settings action needs a "package" URI with this app's id to open its own
                // details page.
                val uri = Uri.fromParts("package", AppConfig.AppSettings.appId, null)
                getSettingIntent.data = uri
                // requireActivity throws if the fragment is no longer attached.
                fragment.fragment.requireActivity().startActivity(getSettingIntent)
            }
        }
    }
}
