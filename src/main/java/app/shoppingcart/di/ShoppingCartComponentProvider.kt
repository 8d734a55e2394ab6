package app.shoppingcart.di

/** Hands out the app's one shopping cart component. */
object ShoppingCartComponentProvider {
    private val component = ShoppingCartComponentImpl()

    @JvmStatic
    fun getComponent(): Any = component
}
