package app.click

/** A promotion-engine promotion in a product's promotion list. */
data class PromotionEngineItem(val promotionId: Int)
