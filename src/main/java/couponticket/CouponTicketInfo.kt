package couponticket

/** What a coupon ticket shows: the coupon's title, its value text and when it can be used. */
data class CouponTicketInfo(
    val title: String = "",
    val value: String = "",
    val period: String = "",
)
