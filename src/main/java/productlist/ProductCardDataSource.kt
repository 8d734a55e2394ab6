package productlist

import cardstyle.ProductCardStyle
import productcard.ProductCardEntity

/** The product cards of a list by sale page id, with their style, title, paging and tracking keys. */
interface ProductCardDataSource {
    fun canLoadMore(): Boolean
    fun getCardStyle(position: Int): ProductCardStyle
    fun getEntity(position: Int): ProductCardEntity?
    fun putEntity(position: Int, entity: ProductCardEntity)
    fun getKeys(): Set<Int>
    fun getTitle(position: Int): String?
    fun getKeyList(): MutableList<String>
}
