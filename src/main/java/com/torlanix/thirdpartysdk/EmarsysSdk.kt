/*
 * Sets up the Emarsys SDK only when its remote feature flag is enabled. The flag and its JSON
 * settings are each looked up once, lazily, and cached for the life of the process. initialize
 * must run before merchantId is read. setEventHandlers attaches one handler to both in-app and
 * push events.
 */
package com.torlanix.thirdpartysdk

import android.app.Application

import com.emarsys.Emarsys
import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler

import app.config.AppConfig
import app.ui.helpers.ThirdPartySdkBase
import model.EmarsysSettings
import model.SdkType
import app.url.ApiUrls

object EmarsysSdk : ThirdPartySdkBase() {

    /**
     * This is assigned only inside initialize when the flag is enabled; reading it otherwise
     * throws UninitializedPropertyAccessException.
     */
    lateinit var merchantId: String

    /** The contact field the member's hashed phone is sent under; sent only when it is not blank. */
    const val EMARSYS_CONTACT_FIELD_VALUE_TYPE = "phoneHashed"
    /**
     * A missing flag yields null, which isEnabled treats as disabled.
     */
    private val emarsysFeatureLazy by lazy {
        AppConfig.getFeatureFlag(SdkType.Emarsys.value)
    }
    private val emarsysSettingsLazy: EmarsysSettings? by lazy {
        // When the flag or its settings JSON is absent, the settings are null and every id below
        // falls back to an empty string.
        val settings = emarsysFeatureLazy?.getSettingsJson() ?: return@lazy null
        ApiUrls.gson.fromJson(settings, EmarsysSettings::class.java)
    }

    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled()) {
            val mobileEngageAppId = getEmarsysSettings()?.mobileEngageAppId.orEmpty()
            val predictMerchantId = getEmarsysSettings()?.predictMerchantId.orEmpty()
            merchantId = getEmarsysSettings()?.merchantId.orEmpty()
            Emarsys.setup(EmarsysConfig(application, mobileEngageAppId, predictMerchantId))
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return emarsysFeatureLazy?.isEnabled() ?: false
    }

    @JvmStatic
    fun setEventHandlers(application: Application) {
        if (isEnabled()) {
            // Nothing is registered when provideEventHandler returns null.
            provideEventHandler { createEventHandler(application) }?.let { eventHandler ->
                Emarsys.inApp.setEventHandler(eventHandler)
                Emarsys.push.setNotificationEventHandler(eventHandler)
            }
        }
    }

    fun createEventHandler(application: Application): EventHandler {
        return EmarsysEventHandler(application = application)
    }

    fun getEmarsysSettings(): EmarsysSettings? {
        return emarsysSettingsLazy
    }
}
