package app.banner

import android.content.Context
import config.ConfigContext

/** The home banner settings. */
class BannerConfig(context: Context = ConfigContext.context) {

    private val prefs = context.getSharedPreferences("com.torlanix.banner", Context.MODE_PRIVATE)

    /** How many banners the carousel shows (5 until the shop sets it). */
    fun getCarouselCount(): Long = prefs.getLong("com.torlanix.banner.carousel.count", 5L)
}
