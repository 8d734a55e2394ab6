/*
 * Singleton ticket type with type code 2 and no other data.
 */
package app.coupon.list

object EmptyTicketType : TicketType(2)
