package invitecode

import android.content.Context
import config.ConfigContext

/**
 * The shop's invite-code feature: whether members can invite friends with a code.
 */
class InviteCodeHelper(val context: Context) {

    /** Whether the shop has switched the invite code on; the welcome screen stores the switch. */
    fun isEnabled(): Boolean =
        context.getSharedPreferences(ConfigContext.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false)

    companion object {
        const val KEY_ENABLED = "com.torlanix.invite.code.enabled"
    }
}
