package d5

import app.config.AppConfig

/** The shop's switch (remote config "LoginDetection") that lets the app spot the shop's login pages among web links. */
object LoginDetection {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.getRemoteConfigPrefs().featureSwitches["LoginDetection"] ?: false
}
