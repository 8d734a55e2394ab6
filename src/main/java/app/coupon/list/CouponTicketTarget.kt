/*
 * Sealed hierarchy of two target kinds sharing a ticket id, sequence number and title.
 */
package app.coupon.list

sealed class CouponTicketTarget(val ticketId: Long, val sequenceNo: Long, val title: String) {
    /**
     * Each subclass passes its arg straight through as the inherited title.
     */
    class TicketDetailTarget(ticketId: Long, sequenceNo: Long, arg: String) : CouponTicketTarget(ticketId, sequenceNo, arg)
    class TicketQrTarget(ticketId: Long, sequenceNo: Long, arg: String) : CouponTicketTarget(ticketId, sequenceNo, arg)
}
