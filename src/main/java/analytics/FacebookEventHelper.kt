package analytics

import org.json.JSONArray
import org.json.JSONObject

/** Builds the parameters of the Facebook app events for products. */
object FacebookEventHelper {

    /** The content type of sale pages in Facebook events. */
    const val CONTENT_TYPE = "product"

    /** The fb_content value: one item with its id, quantity and price, as a JSON array. */
    @JvmStatic
    fun buildContent(salePageId: Int, quantity: Int, price: Double): String =
        JSONArray().put(
            JSONObject()
                .put("id", salePageId.toString())
                .put("quantity", quantity)
                .put("item_price", price)
        ).toString()
}
