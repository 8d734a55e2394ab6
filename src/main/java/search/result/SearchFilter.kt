package search.result

/** The filter choices the search API returned for the current results: pay and shipping types. */
data class SearchFilter(
    val payTypeOptions: List<String>,
    val shippingTypeOptions: List<String>,
)
