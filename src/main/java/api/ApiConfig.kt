package api

import app.config.AppConfig

/** The shop's web site the app's web pages come from; [current] is the one in use. */
object ApiConfig {

    /** A web site of the shop. */
    class Site {
        /** Its host name, e.g. "shop.example". */
        fun host(): String = AppConfig.AppSettings.getDomain()
    }

    @JvmStatic
    val current = Site()
}
