package ixdabex

import com.torlanix.data.model.newo2o.LocationListDataList

/** A store of the store picker and whether it is the picked one. */
data class StoreSelection(val store: LocationListDataList, val isSelected: Boolean)
