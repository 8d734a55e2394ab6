/*
 * Read and store contract for product card entities keyed by int, with a name, labels, a loaded
 * flag and a cart layout per key.
 */
package app.productcard

import productcard.ProductCardEntity
import app.cartmode.ShoppingCartMode

interface ProductDataSource {
    fun getEntity(key: Int): ProductCardEntity?
    fun getName(key: Int): String?
    fun getLabels(): List<String>
    fun getKeys(): Set<Int>
    fun putEntity(key: Int, entity: ProductCardEntity)
    fun isLoaded(): Boolean
    fun getLayoutConfig(key: Int): ShoppingCartMode
}
