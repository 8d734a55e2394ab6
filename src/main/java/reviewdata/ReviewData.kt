package reviewdata

/** The reviews of a sale page. */
data class ReviewData(val salePageId: Int)
