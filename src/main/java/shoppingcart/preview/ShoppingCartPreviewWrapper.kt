/*
 * Pairs a preview type string with the quantity items listed under it.
 */
package shoppingcart.preview

import common.model.QuantityItem

data class ShoppingCartPreviewWrapper(
    val previewType: String,
    val productList: List<QuantityItem>
)
