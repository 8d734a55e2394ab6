package v2

import app.config.AppConfig

/** The member zone (BrivaNor) switch of the shop's remote config. */
object BrivaNorHelper {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.getRemoteConfigPrefs().isBrivaNorEnabled
}
