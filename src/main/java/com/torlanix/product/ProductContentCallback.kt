package com.torlanix.product

/** What the product page's content asks of the page: a reload, or a native page for web content. */
interface ProductContentCallback {

    /** Loads the sale page [salePageId] again. */
    fun onReloadSalePage(salePageId: Int)

    /** Opens the web [content] in a native page. */
    fun gotoNative(content: String)
}
