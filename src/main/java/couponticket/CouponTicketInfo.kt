package couponticket

import com.torlanix.module.coupon.ui.view.ticket.TicketBadgeVisibility

/** What a coupon ticket shows: the coupon's title, its value text and when it can be used. */
data class CouponTicketInfo(
    val title: String = "",
    val value: String = "",
    val period: String = "",
    val content: CouponTicketContent = CouponTicketContent(),
    val badge: CouponTicketBadge = CouponTicketBadge("", TicketBadgeVisibility.Gone),
)

/** The ticket's body text: the coupon's note below its value. */
data class CouponTicketContent(val note: String? = null)

/** The badge in the ticket's corner (e.g. "Transferable"). */
data class CouponTicketBadge(val text: String, val visibility: TicketBadgeVisibility)
