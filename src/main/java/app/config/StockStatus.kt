/*
 * Maps a stock status string to its case, ignoring case; null or unknown text gives NO_RESTOCK,
 * and Java callers can call from statically.
 */
package app.config

import kotlin.jvm.JvmStatic

enum class StockStatus(val value: String) {
    OUT_OF_STOCK("OutOfStock"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        @JvmStatic
        fun from(type: String?) = values().find { it.value.equals(type, ignoreCase = true) } ?: StockStatus.NO_RESTOCK
    }
}
