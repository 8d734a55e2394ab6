package pricetag

import config.ConfigContext

/**
 * Loads the shop's promotion price tags (the tags whose promotion prices the product lists show),
 * as the app settings store them.
 */
class PriceTagLoader {
    fun load(): List<String> =
        ConfigContext.preferences.getStringSet(KEY_PRICE_TAGS, null)?.sorted() ?: emptyList()

    companion object {
        const val KEY_PRICE_TAGS = "com.torlanix.promotion.price.tags"
    }
}
