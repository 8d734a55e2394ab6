package services

import app.config.SellerCartConfig
import config.ConfigContext

/** The app's module settings that the cart routing reads. */
object ModuleRegistry {
    @JvmStatic
    fun getInstance(): ModuleRegistry = this

    /** The seller cart's settings. */
    fun getSettings(): Settings = Settings(SellerCartConfig(ConfigContext.context).isSellerCartEnabled)

    /** Whether the seller (native) cart is on. */
    class Settings(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }
}
