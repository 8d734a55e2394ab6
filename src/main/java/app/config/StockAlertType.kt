/*
 * Stock alert kinds, each with the integer value that identifies it.
 */
package app.config

enum class StockAlertType(val value: Int) {
    OUT_OF_STOCK(0),
    RESTOCK(1);

    companion object
}
