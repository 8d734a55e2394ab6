/*
 * Holds the product cards of a sale page list together with its recommendations. Primary entities
 * are the list's own products and secondary ones are added recommendations. entityMap indexes both
 * by salePageId for the ProductCardDataSource lookups. addEntities and rebuildEntityMap keep the
 * map in step with the lists, so any direct edit to primaryEntities needs a rebuildEntityMap call
 * before lookups see it.
 */
package app.salepage.list

import cardstyle.DefaultProductCardStyle
import cardstyle.ProductCardStyle
import productcard.ProductCardEntity
import productlist.ProductCardDataSource

class RecommendEntityList : ProductCardDataSource {

    var hasMore = false
    var title: String? = null
    /** The page name and user the recommendation tracking reports these products under. */
    var visitPage: String? = null
    var userId: String? = null

    val entityMap: MutableMap<Int, ProductCardEntity> = LinkedHashMap()
    val primaryEntities = mutableListOf<ProductCardEntity>()
    val secondaryEntities = mutableListOf<ProductCardEntity>()

    var style: ProductCardStyle = DefaultProductCardStyle()

    private val keys: MutableList<String> = ArrayList()

    fun addEntities(data: List<ProductCardEntity>) {
        // Drops incoming cards whose salePageId is already in secondaryEntities; cards within data
        // itself are not compared with each other.
        val filtered = data.filter { obj -> secondaryEntities.none { it.salePageId == obj.salePageId } }
        secondaryEntities.addAll(filtered)
        rebuildEntityMap()
    }

    /** The products of the list itself, without the recommended ones. */
    fun getSalePages(): List<ProductCardEntity> = primaryEntities

    fun toPairList(): List<Pair<Int, ProductCardEntity>> {
        return primaryEntities.map { Pair(it.salePageId, it) }
    }

    /**
     * Primary cards go in first, so a secondary card with the same salePageId replaces the primary
     * one while keeping the primary's insertion position in the LinkedHashMap.
     */
    fun rebuildEntityMap() {
        entityMap.clear()
        for (entity in primaryEntities) {
            entityMap[entity.salePageId] = entity
        }
        for (entity in secondaryEntities) {
            entityMap[entity.salePageId] = entity
        }
    }

    override fun canLoadMore(): Boolean {
        return hasMore
    }

    override fun getCardStyle(position: Int): ProductCardStyle {
        return style
    }

    override fun getEntity(position: Int): ProductCardEntity? {
        return entityMap[position]
    }

    override fun putEntity(position: Int, entity: ProductCardEntity) {
        entityMap[position] = entity
    }

    override fun getKeys(): Set<Int> {
        return entityMap.keys
    }

    override fun getTitle(position: Int): String? {
        return title
    }

    override fun getKeyList(): MutableList<String> {
        return keys
    }
}
