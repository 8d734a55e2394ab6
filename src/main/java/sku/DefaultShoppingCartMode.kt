package sku

/** The SKU dialog opened from a product list. */
class DefaultShoppingCartMode : ShoppingCartSettings(false)
