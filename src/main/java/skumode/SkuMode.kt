package skumode

import java.io.Serializable

/** What picking a SKU in the SKU dialog does, by where the dialog was opened. */
sealed class SkuMode : Serializable

/** Normal product page: the pick is added to the cart. */
class NormalSkuMode : SkuMode()

/** The sale has not started: the pick only sets a reminder or alert. */
class NotStartSkuMode : SkuMode()

/** Opened from the shopping cart: the pick goes back to the cart. */
class ShoppingCartSkuMode : SkuMode()

/** The mode of a product page shown on its own (not inside another screen). */
class ProductPageMode : Serializable
