/*
 * Singleton ticket type with code 999, set apart from codes 2 and 13.
 */
package app.coupon.list

object UnknownTicketType : TicketType(999)
