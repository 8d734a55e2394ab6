package app.click

/** A sale page of the home page's store-page promotion block, with the promotion it belongs to. */
data class PromotionSalePageItem(val promotionId: Int)
