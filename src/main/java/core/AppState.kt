package core

import app.config.AppConfig
import config.NyConfigV2

/** The running app's shop and the features its remote config switches on. */
object AppState {

    /** Feature switches of the shop's remote config. */
    object FeatureFlags {
        /** Whether the product page offers the retail store stock query. */
        val isStoreStockQueryEnabled: Boolean
            get() = AppConfig.getFeatureFlag("StoreStockQuery")?.isEnabled() == true
    }

    @JvmStatic
    fun shopId(): Int = NyConfigV2.shopId

    @JvmStatic
    fun featureFlags(): FeatureFlags = FeatureFlags
}
