package com.torlanix.module.coupon.ui.view.ticket

/** Whether a coupon ticket shows its badge. */
enum class TicketBadgeVisibility {
    Visible,
    Gone,
}
