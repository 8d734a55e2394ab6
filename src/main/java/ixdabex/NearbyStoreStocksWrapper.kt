package ixdabex

import com.torlanix.data.model.newo2o.LocationListDataList

/** The nearby stores that have a product in stock. */
class NearbyStoreStocksWrapper {
    /** A store ([location]) and how many of the product it has. */
    data class Store(val stock: Int, val location: LocationListDataList)
}
