/*
 * Sealed base type, and each shown subtype passes it a fixed integer code.
 */
package app.coupon.list

sealed class TicketType(val typeCode: Int)
