/*
 * Declares an empty class with no members or behavior.
 */
package app.cytero

class CouponMainHost
