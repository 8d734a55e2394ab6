package app.shoppingcart.di

import app.shoppingcart.ShoppingCartDataManager

/** The shopping cart's shared objects. */
class ShoppingCartComponentImpl {
    val shoppingCartDataManager = ShoppingCartDataManager()
}
