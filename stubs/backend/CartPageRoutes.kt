// Stand-in for the shop's web pages of the shopping cart: part of the BackendStub.
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/**
 * The cart's web pages, plain HTML built from the cart that [cart] keeps: the cart page
 * (`/V2/ShoppingCart/Index?shopId=`: each item's title, SKU, quantity and price, the total and a
 * checkout link) and the checkout page (`/V2/ShoppingCart/Checkout?shopId=`: the items, the total
 * and the pay link to `/Pay/Finish`, which places the order: the cart is emptied).
 */
class CartPageRoutes(private val data: BackendData, private val cart: CartRoutes, private val products: ProductRoutes) {

    /** Whether [path] is one of these pages (served as HTML). */
    fun isPage(path: String): Boolean = PAGES.any { path.trimEnd('/').equals(it, ignoreCase = true) }

    /** The page at [segments] as HTML text, or null when it is none of these. */
    fun route(method: String, segments: List<String>, query: Map<String, String>): JsonElement? {
        if (method != "GET" || !isPage("/" + segments.joinToString("/"))) return null
        val shopId = query["shopId"]?.toIntOrNull() ?: 0
        val page = when (segments.last().lowercase()) {
            "index" -> itemsPage(shopId, "Shopping cart", "Checkout", "/V2/ShoppingCart/Checkout?shopId=$shopId")
            "checkout" -> itemsPage(shopId, "Checkout", "Pay", "/Pay/Finish?shopId=$shopId")
            else -> finish(shopId)
        }
        return JsonPrimitive("<html><head><title>${page.first}</title></head><body>${page.second}</body></html>")
    }

    private fun itemsPage(shopId: Int, title: String, action: String, actionUrl: String): Pair<String, String> {
        val lines = data.edit {
            cart.items(shopId).map { it.asJsonObject }.map { item ->
                val sku = products.sku(item.get("skuId").asLong)
                val salePage = products.salePage(shopId, item.get("salePageId").asString)
                val price = sku?.get("price")?.asDouble ?: 0.0
                val qty = item.get("qty").asInt
                Triple(salePage?.get("title")?.asString.orEmpty(), sku?.get("name")?.asString.orEmpty(), qty) to price * qty
            }
        }
        if (lines.isEmpty()) return title to "<h1>$title</h1><p>Your cart is empty</p>"
        val rows = lines.joinToString("") { (item, amount) ->
            "<li>${item.first} ${item.second} x ${item.third}: NT$${amount.toLong()}</li>"
        }
        return title to "<h1>$title</h1><ul>$rows</ul><p>Total: NT$${lines.sumOf { it.second }.toLong()}</p>" +
            "<a href=\"$actionUrl\">$action</a>"
    }

    /** Places the order of shop [shopId]'s cart: the cart is emptied. */
    private fun finish(shopId: Int): Pair<String, String> {
        val pieces = data.edit { cart.items(shopId).let { items -> cart.count(shopId).also { while (items.size() > 0) items.remove(0) } } }
        return "Order placed" to "<h1>Thank you</h1><p>Your order of $pieces pieces is placed</p>"
    }

    companion object {
        private val PAGES = listOf("/V2/ShoppingCart/Index", "/V2/ShoppingCart/Checkout", "/Pay/Finish")
    }
}
