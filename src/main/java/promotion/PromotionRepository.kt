package promotion

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse

/** Keeps the promotions of the shopping cart as last loaded. */
class PromotionRepository {
    var promotionResponse: ShoppingCartPromotionResponse? = null
}
