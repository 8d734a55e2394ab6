package category

/** A category row of a promotion's product list: its id, name, product count and children. */
data class CouponItemData(
    val id: Int,
    val name: String,
    val count: Int,
    val childList: List<CouponItemData>
)
