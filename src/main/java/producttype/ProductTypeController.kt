package producttype

import promotion.PromotionItemHolder

/** The product type rows of a list; a tapped promotion row goes to [listener]. */
class ProductTypeController(val listener: PromotionItemHolder.Listener)
