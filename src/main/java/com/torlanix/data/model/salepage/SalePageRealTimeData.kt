package com.torlanix.data.model.salepage

/** A sale page's real-time status (sold out or not, selling quantity). */
data class SalePageRealTimeData(
    val isSoldOut: Boolean,
    val sellingQty: Int
) {
    /** Not sold out, nothing selling: what a page without real-time data shows. */
    constructor() : this(false, 0)

    /** From the BFF real-time query's data. */
    constructor(info: bff.SalePageRealTimeInfo) : this(
        info.realTimeData.isSoldOut ?: false,
        info.realTimeData.sellingQty ?: 0,
    )

    companion object {
        @JvmField
        val EMPTY = SalePageRealTimeData(false, 0)
    }
}
