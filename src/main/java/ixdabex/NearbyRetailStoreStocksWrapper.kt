/*
 * Holds a mutable return code and a list of stores, each with its stock quantity and distance for
 * a sale page.
 */
package ixdabex

import com.torlanix.data.model.px.NearbyRetailStoreStocks

data class NearbyRetailStoreStocksWrapper(
    var returnCode: NearbyRetailStoreStocks.ReturnCode,
    val storeList: List<Store>
) {
    data class Store(
        val salePageId: Int,
        val locationId: Int,
        val locationName: String,
        val distance: Int,
        val qty: Int,
    )
}
