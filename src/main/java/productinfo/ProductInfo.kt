package productinfo

/** A sale page's product info text (its description), as the product page keeps it. */
data class ProductInfo(val salePageId: Int, val description: String?)
