package com.torlanix.data.model.px

/** The retail stores that can serve the member's basket. */
data class AvailableRetailStoreLocation(
    val returnCode: String? = null,
    val data: List<RetailStoreLocation>? = null,
)

data class RetailStoreLocation(val locationId: Int = 0, val name: String? = null)
