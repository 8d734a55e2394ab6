package com.torlanix.data.model.salepage

/** A sale page's real-time status (sold out or not, selling quantity). */
data class SalePageRealTimeData(
    val isSoldOut: Boolean,
    val sellingQty: Int
) {
    companion object {
        @JvmField
        val EMPTY = SalePageRealTimeData(false, 0)
    }
}
