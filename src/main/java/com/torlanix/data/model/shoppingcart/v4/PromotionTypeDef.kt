package com.torlanix.data.model.shoppingcart.v4

/** The kinds of promotions a cart or product lists. */
enum class PromotionTypeDef {
    PromotionEngine,
}
