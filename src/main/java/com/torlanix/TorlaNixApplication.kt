package com.torlanix

import android.app.Application
import app.facebook.FacebookComponent
import app.member.session.MemberSessionManager
import app.routing.UrlRoutingModule
import c3.ModuleRegistry
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.thirdpartysdk.EmarsysSdk
import com.torlanix.thirdpartysdk.InsiderSdk
import com.torlanix.thirdpartysdk.QuantumGraphSdk
import config.ConfigContext
import price.PriceFormatHelper

/**
 * The app's Application: gives the settings and the router the application context before any
 * screen starts, and starts the third-party SDKs whose feature switches the stored remote config turns on.
 */
open class TorlaNixApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ConfigContext.init(this)
        // The price texts that the promotion page, the member zone and the promotion descriptions build need the helper first.
        PriceFormatHelper.init(PriceFormatHelper.DEFAULT_CURRENCY)
        NyRouter.init(this)
        NyRouter.modules.add(UrlRoutingModule())
        // The feature modules (the coupon module's ModuleApi entry) start on the member session; their routers join the router.
        ModuleRegistry.register(MemberSessionManager(this, FacebookComponent.getInstance()))
        ModuleRegistry.moduleEntries.forEach { entry -> entry.initialize(this); entry.getRouter()?.let(NyRouter.modules::add) }
        QuantumGraphSdk.initialize(this)
        InsiderSdk.initialize(this)
        EmarsysSdk.initialize(this)
        EmarsysSdk.setEventHandlers(this)
    }
}
