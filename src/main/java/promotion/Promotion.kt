package promotion

/** A promotion a sale page takes part in, as the product page lists it. */
data class Promotion(val promotionId: Int, val name: String?)
