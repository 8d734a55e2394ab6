package config

/** Shop features switched on or off in the app's settings (config.ConfigContext preferences). */
object FeatureConfig {

    const val KEY_BACK_IN_STOCK_ALERT = "com.torlanix.feature.backInStockAlert"

    /** Whether sold-out pages offer the back-in-stock alert. */
    @JvmStatic
    fun isBackInStockAlertEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_BACK_IN_STOCK_ALERT, false)
}
