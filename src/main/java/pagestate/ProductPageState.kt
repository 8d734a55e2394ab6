package pagestate

import skumode.ProductPageMode

/** What the product page and its fragments share: the GA category and the page's mode. */
class ProductPageState {
    var gaCategory: String? = null

    var mode: ProductPageMode? = null
        private set

    fun setMode(mode: ProductPageMode) {
        this.mode = mode
    }
}
