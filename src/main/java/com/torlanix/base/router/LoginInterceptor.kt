package com.torlanix.base.router

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import navigation.FragmentNavigator
import utils.LoginHelper

/** Lets a members-only route open for a logged-in member; a guest is sent to the login screen instead. */
class LoginInterceptor : RouteMeta.Interceptor {
    override fun allows(context: Context): Boolean = LoginHelper.isLoggedIn(context)

    /** The login screen, which opens [next] after a good login (LoginMainActivityArgs.route). */
    override fun routeInstead(next: RouteMeta?): RouteMeta =
        RouteMeta(FragmentNavigator.LOGIN_ACTIVITY, FragmentNavigator.LOGIN_ACTIVITY, Bundle().apply { putParcelable("route", next) })
}
