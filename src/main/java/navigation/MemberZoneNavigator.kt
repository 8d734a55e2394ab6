package navigation

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.nineyirouter.RouteMeta
import registry.RouteRegistry
import v3.BrivaNorSettingState

/** Where the member-data form (member settings) is opened from: a shopping-cart flow or not, and the registration settings. */
data class MemberZoneSettingState(val isShoppingCartFlow: Boolean, val member: RegistrationSettingMember?)

/** Opens the member settings (the member-data form) with its must-fill registration info. */
object MemberZoneNavigator {

    private const val SETTING_ACTIVITY = "com.torlanix.brivanor.alvafen.BrivaNorSettingActivity"

    /** The route to the form for [state]; [sendToCartCode] goes on to the cart afterwards; [requestCode] names the caller. */
    @JvmStatic
    fun open(registry: RouteRegistry, sendToCartCode: Bundle?, state: MemberZoneSettingState, requestCode: Int): Route {
        val info = Gson().toJson(BrivaNorSettingState(state.member, state.isShoppingCartFlow, isRegistrationFlow = true, isEnabled = true))
        val args = BrivaNorSettingActivityArgs(sendToCartCode, info).toBundle().apply { putInt("requestCode", requestCode) }
        return Route(registry.route("/brivanor/setting", SETTING_ACTIVITY, args))
    }

    /** A built route to the form. */
    class Route(val meta: RouteMeta) {
        fun show(context: Context?, options: Bundle?) = meta.navigate(context, options)
    }
}
