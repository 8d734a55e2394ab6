package pelsato.location

import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.newlocation.LocationListType

/** What the location list shows: the loaded stores of [type] (null after a failure) and the loading flags. */
data class LocationListState(
    val isLoadingInit: Boolean,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val list: List<LocationListDataList>?,
    val type: LocationListType?,
)
