package app.login

import androidx.annotation.StringRes
import app.member.session.R

/**
 * How a login or registration ended, for the after-login processing ([LoginRegisterHandler]): the
 * way in (shop account, Facebook, LINE, third party), whether it registered a new member, whether
 * it runs in the store's open flow, and the GA action it is reported under ([gaResId]).
 */
enum class LoginFlowState(
    val isRegisterFlow: Boolean,
    val isOpenFlow: Boolean,
    @StringRes val gaResId: Int?,
) {
    TorlaNixLogin(false, false, R.string.ga_data_action_login_phone),
    TorlaNixRegister(true, false, R.string.ga_data_action_register_phone),
    TorlaNixRegisterOpenFlow(true, true, R.string.ga_data_action_register_phone),
    FacebookLogin(false, false, R.string.ga_data_action_login_facebook),
    FacebookRegister(true, false, R.string.ga_data_action_register_facebook),
    FacebookRegisterOpenFlow(true, true, R.string.ga_data_action_register_facebook),
    LineLogin(false, false, R.string.ga_data_action_login_line),
    LineRegister(true, false, R.string.ga_data_action_register_line),
    LineRegisterOpenFlow(true, true, R.string.ga_data_action_register_line),
    ThirdPartyLogin(false, false, null),
    ThirdPartyRegister(true, false, null),
    ThirdPartyRegisterOpenFlow(true, true, null),
}
