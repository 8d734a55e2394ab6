package app.config

/** One feature switch of the shop's remote config, as [AppConfig.getFeatureFlag] gives it. */
class FeatureFlag(private val enabled: Boolean, private val settingsJson: String?) {

    fun isEnabled(): Boolean = enabled

    /** The feature's settings as a JSON text (e.g. an SDK's keys); null when it has none. */
    fun getSettingsJson(): String? = settingsJson
}
