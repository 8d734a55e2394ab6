package producttype

import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/** A promotion shown among a product's type rows. */
data class ProductTypeItem(val promotionId: Int, val promotionType: PromotionTypeDef, val isPromotionMatchCondition: Boolean)
