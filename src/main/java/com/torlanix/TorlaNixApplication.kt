package com.torlanix

import android.app.Application
import app.routing.UrlRoutingModule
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
    }
}
