package com.torlanix.base.router

import android.content.Context
import app.device.CookieUtils
import com.torlanix.nineyirouter.RouteMeta
import navigation.FragmentNavigator

/** Lets a members-only route open for a logged-in member; a guest is sent to the login screen instead. */
class LoginInterceptor : RouteMeta.Interceptor {
    override fun allows(context: Context): Boolean {
        if (CookieUtils.isLoggedIn(context)) return true
        FragmentNavigator.openLogin(context)
        return false
    }
}
