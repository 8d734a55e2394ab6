package items

import app.recommend2.RecommendProductWrapper

/** The product page's recommended products, when recommendations are on. */
class RecommendProductItem(val isEnabled: Boolean, val products: RecommendProductWrapper)
