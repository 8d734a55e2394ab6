package shoppingcart.preview

import common.model.QuantityItem

/** A product line of the cart preview: the sale page, its SKU and how many are in the cart (and may be). */
data class PreviewProduct(val salePageId: Long, val skuId: Long, val qty: Int, val maxQty: Int) : QuantityItem {
    override fun getQuantity() = qty
    override fun getMaxQuantity() = maxQty
}
