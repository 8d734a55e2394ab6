package promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/** A promotion row of a promotion list: its id, its kind and whether the cart meets it. */
class PromotionItem(val promotionId: Int, private val type: PromotionTypeDef, val data: Data) {

    class Data(val isPromotionMatchCondition: Boolean)

    fun promotionType(): PromotionTypeDef = type
}
