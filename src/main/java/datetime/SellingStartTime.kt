package datetime

/** When a product goes on sale, in epoch milliseconds (0 when it is on sale already). */
data class SellingStartTime(val timeMillis: Long)
