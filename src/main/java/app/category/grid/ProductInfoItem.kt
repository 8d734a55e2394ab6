/*
 * Grid item of view type 4 that wraps a product card, exposed both as a field and through a
 * getter.
 */
package app.category.grid

import productcard.ProductCardEntity

/**
 * Composable-backed product entity.
 */
class ProductInfoItem(
    @JvmField val product: ProductCardEntity
) : DataHolderItem<ProductCardEntity> {
    override val type = 4

    fun getProduct(): ProductCardEntity {
        return product
    }
}
