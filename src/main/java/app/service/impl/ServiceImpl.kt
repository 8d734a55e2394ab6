package app.service.impl

import app.url.UrlUtils
import handler.ResponseHandler
import navigation.FragmentNavigator

/** The app's services for the cart's link rules. */
object ServiceImpl {
    /**
     * The handler that opens [url], a page of the shop's own site, in the app's web page screen;
     * null for other links (and while the shop's host is unknown).
     */
    fun findWebUrlHandler(url: String): ResponseHandler? {
        if (!UrlUtils.isUrl(url) || app.config.AppConfig.AppSettings.getDomain().isEmpty() || UrlUtils.isExternal(url, false)) {
            return null
        }
        return object : ResponseHandler {
            override fun handle(context: android.content.Context) = FragmentNavigator.openUrl(context, url, true)
            override fun isActive(): Boolean = false
        }
    }
}
