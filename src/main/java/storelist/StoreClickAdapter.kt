package storelist

import com.torlanix.data.model.newo2o.LocationListDataList

/** The list of nearby stores with stock; a tapped store's stock and location go to [listener]. */
class StoreClickAdapter {
    var listener: ((Int, LocationListDataList) -> Unit)? = null
}
