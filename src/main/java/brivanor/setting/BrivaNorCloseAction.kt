/*
 * Handles closing the setting screen with the same decision the back action makes: registration
 * flows navigate onward, other cases finish the activity.
 */
package brivanor.setting

import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment

class BrivaNorCloseAction(private val fragment: BrivaNorSettingFragment) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        val brivaNorSettingState = fragment.viewModel.getScreenState().brivaNorSettingState
        // A null setting state falls through to finishing the activity.
        if (brivaNorSettingState?.isRegistrationFlow == true) {
            fragment.navigateAfterRegistration()
        } else {
            fragment.activity?.finish()
        }
    }
}
