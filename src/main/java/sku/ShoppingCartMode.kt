package sku

/** The SKU dialog opened from the shopping cart. */
class ShoppingCartMode : ShoppingCartSettings(true)
