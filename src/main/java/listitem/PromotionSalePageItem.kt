package listitem

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice

/**
 * A product row of a promotion's tab: the sale page, its place in the list, the tab's colour and
 * the price to show. [isAdded] is set while the product is in the promotion basket.
 */
class PromotionSalePageItem(
    val salePage: SalePage,
    val isShopTarget: Boolean,
    val index: Int,
    val color: String,
    val discountedPrice: DiscountPrice
) {
    var isAdded = false
}
