package app.welcome

/** How many banners the home carousel shows. */
data class BannerCarouselCount(val count: Int)
