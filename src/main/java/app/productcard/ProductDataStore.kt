/*
 * In-memory ProductDataSource backed by a map of entities. The name, layout config and loaded flag
 * are single values that apply to every key.
 */
package app.productcard

import productcard.ProductCardEntity
import app.cartmode.DefaultShoppingCartMode
import app.cartmode.ShoppingCartMode

class ProductDataStore : ProductDataSource {

    var name: String? = null
    private val entities: MutableMap<Int, ProductCardEntity> = mutableMapOf()

    private var layoutConfig: ShoppingCartMode = DefaultShoppingCartMode()
    private val labels: MutableList<String> = mutableListOf()
    /**
     * Reported by isLoaded; nothing in this class changes it, so callers must set it.
     */
    var enabled: Boolean = false

    override fun isLoaded(): Boolean = enabled

    /**
     *  Every layout use same layoutConfig
     */
    override fun getLayoutConfig(key: Int) = layoutConfig

    override fun getEntity(key: Int) = entities[key]

    /**
     * Ignores the key and returns the same name for every key.
     */
    override fun getName(key: Int) = name

    /**
     * Returns the map's live key view, which grows as putEntity adds entries.
     */
    override fun getKeys() = entities.keys

    /**
     * Replaces any entity already stored under the same key.
     */
    override fun putEntity(key: Int, entity: ProductCardEntity) {
        this.entities[key] = entity
    }

    /**
     * Returns the backing list itself, so holders of it see later setLabels changes.
     */
    override fun getLabels(): List<String> = labels

    /**
     * Clears the list and then copies data in, so the list object stays the same and an empty
     * input leaves no labels.
     */
    fun setLabels(data: List<String>) {
        labels.clear()
        labels.addAll(data)
    }

    fun setLayoutConfig(config: ShoppingCartMode) {
        this.layoutConfig = config
    }
}
