package com.torlanix.app.config

import android.content.Context
import android.net.ConnectivityManager
import app.config.AppConfig
import app.feature.MemberFeature
import config.ConfigContext

/** The shop settings the member-data form reads: the shop, its member features, and whether the app is offline. */
object AppSettings {

    val shopId: Int
        get() = AppConfig.getShopId()

    fun isFeatureEnabled(feature: MemberFeature): Boolean = AppConfig.isFeatureEnabled(feature)

    fun hasFeature(feature: MemberFeature): Boolean = isFeatureEnabled(feature)

    /** True when the device has no active network, so member data comes from what was saved. */
    fun isOfflineMode(): Boolean {
        val connectivity = ConfigContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivity?.activeNetwork == null
    }
}
