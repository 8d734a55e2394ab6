package productmodel

/** One item of a product's info section: an optional [title] and its [text]. */
data class ProductData(
    val title: String,
    val text: String,
)
