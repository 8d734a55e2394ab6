package search.result

/** The current options of a search: order, category, price range, pay and shipping types, card style. */
class SearchOptions(
    var orderBy: String? = null,
    var categoryId: Int? = null,
    var minPrice: String? = null,
    var maxPrice: String? = null,
    val payTypes: MutableList<String> = mutableListOf(),
    val shippingTypes: MutableList<String> = mutableListOf(),
    var displayType: String? = null,
    var storeId: Int? = null,
    var isOnSale: Boolean = false,
    var productCardStyle: String = "",
    var titleProductTitle: String = "",
    var buttonTextBuyNow: String = "",
) {
    var selectedTags: List<String> = emptyList()
}
