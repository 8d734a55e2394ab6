/*
 * A function object that returns a new, empty LiveDataSource of cart preview lists on each call,
 * so callers never share one.
 */
package shoppingcart.preview

import app.observers.LiveDataSource

object DefaultStateInitializer : () -> LiveDataSource<List<ShoppingCartPreviewWrapper>> {
    override fun invoke(): LiveDataSource<List<ShoppingCartPreviewWrapper>> = LiveDataSource()
}
