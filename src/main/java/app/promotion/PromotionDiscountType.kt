package app.promotion

/** A promotion's kind: a discount, a free gift, a sale-page price, a quantity or buy-more deal. */
enum class PromotionDiscountType { Discount, FreeGift, SalePage, ReachQty, BuyMore }
