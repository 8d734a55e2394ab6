package com.torlanix

import android.app.Application
import app.facebook.FacebookComponent
import app.member.session.MemberSessionManager
import app.routing.UrlRoutingModule
import c3.ModuleRegistry
import com.torlanix.nineyirouter.NyRouter
import config.ConfigContext

/**
 * The app's Application: gives the settings and the router the application context before any
 * screen starts.
 */
class TorlaNixApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ConfigContext.init(this)
        NyRouter.init(this)
        NyRouter.modules.add(UrlRoutingModule())
        // The feature modules (the coupon module's ModuleApi entry) start on the member session; their routers join the router.
        ModuleRegistry.register(MemberSessionManager(this, FacebookComponent.getInstance()))
        ModuleRegistry.moduleEntries.forEach { entry -> entry.initialize(this); entry.getRouter()?.let(NyRouter.modules::add) }
    }
}
