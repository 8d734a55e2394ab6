/*
 * Ticket type with code 13 holding ticket info and an optional detail target.
 */
package app.coupon.list

import couponticket.CouponTicketInfo

data class MyCouponListTicket(
    val ticketInfo: CouponTicketInfo,
    val detailTarget: CouponTicketTarget?
) : TicketType(13)
