package com.torlanix.data.model.salepage

/** How a product card shows its price: the plain price, or price plus points. */
enum class PriceDisplayType {
    Price,
    PricePlusPoint,
}
