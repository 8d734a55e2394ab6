/*
 * Declares one refresh() callback with no arguments or result.
 */
package app.payment.select

interface Refreshable {
    fun refresh()
}
