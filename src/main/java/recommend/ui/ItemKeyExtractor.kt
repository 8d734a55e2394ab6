/*
 * Keys each carousel item by its product's salePageId, ignoring the index.
 */
package recommend.ui

import productcard.ProductCardEntity

object ItemKeyExtractor : Function2<Int, ProductCardEntity, Any> {
    override fun invoke(index: Int, item: ProductCardEntity): Any {
        return item.salePageId
    }
}
