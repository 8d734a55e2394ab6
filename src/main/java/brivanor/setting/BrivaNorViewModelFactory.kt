/*
 * Builds the setting view model for a ViewModelProvider by wiring a BrivaNorSettingRepo from the
 * shared ConfigContext context and the optional state passed in.
 */
package brivanor.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import config.ConfigContext
import state.MemberZoneSettingState

class BrivaNorViewModelFactory(private val state: MemberZoneSettingState?) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Serves BrivaNorSettingViewModel or any of its supertypes; every other class throws.
        return if (modelClass.isAssignableFrom(BrivaNorSettingViewModel::class.java)) {
            // Each call makes a new repository and view model, and a null state is passed through
            // as it is.
            BrivaNorSettingViewModel(
                BrivaNorSettingRepo(
                    ConfigContext.context,
                    state
                )
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
