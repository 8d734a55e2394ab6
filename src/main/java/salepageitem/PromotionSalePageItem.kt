package salepageitem

/** The title row over the recommended products (recommend B) at the end of a list. */
data class PromotionSalePageItem(val title: String)
