/*
 * Starts the QG SDK when the feature flag stored under SdkType.Appier is enabled. appKey and
 * secret are read from that flag's lazily parsed settings.
 */
package com.torlanix.thirdpartysdk

import android.app.Application

import com.quantumgraph.sdk.QG

import app.config.AppConfig
import app.ui.helpers.ThirdPartySdkBase
import model.QuantumGraphSettings
import model.SdkType
import app.url.ApiUrls

object QuantumGraphSdk : ThirdPartySdkBase() {

    /**
     * The enablement and settings for this SDK come from the Appier flag, not a separate key.
     */
    private val appierSettingsLazy by lazy {
        AppConfig.getFeatureFlag(SdkType.Appier.value)
    }
    private val quantumGraphSettingsLazy: QuantumGraphSettings? by lazy {
        val settings = appierSettingsLazy?.getSettingsJson() ?: return@lazy null
        ApiUrls.gson.fromJson(settings, QuantumGraphSettings::class.java)
    }

    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled()) {
            val appKey = getQuantumGraphSettings()?.appKey.orEmpty()
            val secret = getQuantumGraphSettings()?.secret.orEmpty()
            // A missing or empty secret selects the two-argument overload; otherwise the secret is
            // passed as well.
            if (secret.isEmpty()) {
                QG.initializeSdk(application, appKey)
            } else {
                QG.initializeSdk(application, appKey, secret)
            }
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return appierSettingsLazy?.isEnabled() ?: false
    }

    fun getQuantumGraphSettings(): QuantumGraphSettings? {
        return quantumGraphSettingsLazy
    }
}
