/*
 * Starts the Insider SDK when its feature flag is enabled, using the app id from lazily parsed,
 * cached JSON settings. Consent is granted right after init.
 */
package com.torlanix.thirdpartysdk

import android.app.Application

import com.useinsider.insider.Insider

import app.config.AppConfig
import app.ui.helpers.ThirdPartySdkBase
import model.InsiderSettings
import model.SdkType
import app.url.ApiUrls

object InsiderSdk : ThirdPartySdkBase() {

    private val insiderFeatureLazy by lazy {
        AppConfig.getFeatureFlag(SdkType.Insider.value)
    }
    private val insiderSettingsLazy: InsiderSettings? by lazy {
        val settings = insiderFeatureLazy?.getSettingsJson() ?: return@lazy null
        ApiUrls.gson.fromJson(settings, InsiderSettings::class.java)
    }

    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled()) {
            // If the settings are missing, an empty partner name is passed to init.
            val partnerName = insiderSettingsLazy?.appId.orEmpty()
            Insider.Instance.init(application, partnerName)
            // Consent is set to true unconditionally on every enabled initialize.
            Insider.Instance.setGDPRConsent(true)
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return insiderFeatureLazy?.isEnabled() ?: false
    }
}
