/*
 * Grid item of view type 0 that wraps one product card; ProductListBuilder appends it and places
 * spacers around it.
 */
package app.category.grid

import productcard.ProductCardEntity

/**
 * Single product item in the grid.
 */
internal class ProductSimpleItem(
    @JvmField
    val product: ProductCardEntity
) : DataHolderItem<ProductCardEntity> {
    override val type: Int
        get() = 0

    fun getProduct(): ProductCardEntity {
        return product
    }
}
