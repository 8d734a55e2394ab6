package salepageitem

import productcard.ProductCardEntity

/** One recommended product (recommend B) at the end of a list. */
data class RecommendProductBItem(val product: ProductCardEntity)
