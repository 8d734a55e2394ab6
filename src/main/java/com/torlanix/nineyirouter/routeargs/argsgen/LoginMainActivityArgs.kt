package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/**
 * The login screen's arguments: the [route] to open once logged in, or the wallet's [redirectUrl]
 * ("wallet-redirect://...") to return to. Both are optional.
 */
data class LoginMainActivityArgs(
    val route: RouteMeta? = null,
    val redirectUrl: String? = null,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginMainActivityArgs {
            bundle.classLoader = LoginMainActivityArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return LoginMainActivityArgs(bundle.getParcelable("route"), bundle.getString("redirectUrl"))
        }
    }
}
