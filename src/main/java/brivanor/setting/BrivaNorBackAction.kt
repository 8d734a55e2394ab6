/*
 * Handles a back press: during a registration flow the fragment's post-registration navigation
 * runs; otherwise the hosting activity finishes.
 */
package brivanor.setting

import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment

class BrivaNorBackAction(private val fragment: BrivaNorSettingFragment) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        val brivaNorSettingState = fragment.viewModel.getScreenState().brivaNorSettingState
        // A missing setting state counts as not registering, so the activity finishes.
        if (brivaNorSettingState?.isRegistrationFlow == true) {
            fragment.navigateAfterRegistration()
        } else {
            fragment.activity?.finish()
        }
    }
}
