package searchlist

import app.recommend2.RecommendProductWrapper

/** The search list's recommendation row (brimetro.CarouselViewHolder): the recommended products and whether the shop is a mall. */
class LocationRepository(val isMall: Boolean, val recommendInfo: RecommendProductWrapper)
