package com.torlanix.product

/** Opens the SKU dialog of the product page. */
interface ProductSkuCallback {
    fun showSkuDialog()
}
