package salepagecard

/** The card data of one sale page of a list: its id, title and sale status and type codes. */
data class SalePageCardData(
    val salePageId: Int,
    val title: String,
    val statusCode: String?,
    val typeCode: String?,
)
