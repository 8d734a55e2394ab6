package memberinfo

import android.content.Context
import androidx.core.content.edit
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import config.ConfigContext
import memberdata.MemberZoneDataSaver

/**
 * The member's data as the after-login calls bring it: the VIP data (saved for the member zone),
 * the favorite sale pages and whether the login was a registration.
 */
class MemberDataView {

    private var context: Context = ConfigContext.context

    /** Stores into the preferences of [context]'s app. */
    fun bind(context: Context) {
        this.context = context.applicationContext
    }

    fun showVipMemberData(root: VipMemberDataRoot) {
        MemberZoneDataSaver(context).setVipMemberDataRoot(root)
    }

    fun setFavorites(salePageIds: List<Long>) {
        ConfigContext.preferences.edit { putString(KEY_FAVORITES, salePageIds.joinToString(",")) }
    }

    /** The favorite sale page ids stored at the last login. */
    fun getFavorites(): List<Long> =
        ConfigContext.preferences.getString(KEY_FAVORITES, null).orEmpty().split(',').mapNotNull { it.toLongOrNull() }

    fun setRegisterFlow(registerFlow: Boolean) {
        ConfigContext.preferences.edit { putBoolean(KEY_REGISTER_FLOW, registerFlow) }
    }

    companion object {
        const val KEY_FAVORITES = "com.torlanix.memberinfo.favorites"
        const val KEY_REGISTER_FLOW = "com.torlanix.memberinfo.register.flow"
    }
}
