package core

/** What a sold-out sale page offers; [value] is the server's code (SalePageWrapper.getSoldOutActionType). */
enum class SoldOutActionType(val value: String) {
    BACK_IN_STOCK_ALERT("BackInStockAlert"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    OUT_OF_STOCK("OutOfStock");

    companion object {
        /** The type whose [value] is [value] (case ignored), or null. */
        @JvmStatic
        fun from(value: String?): SoldOutActionType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
