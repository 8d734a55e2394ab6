package storeitems

import com.torlanix.data.model.newo2o.LocationListDataList

/** The store picker's rows hand a tapped store that is not yet picked to [onStoreClick]. */
class ItemClickListener(val onStoreClick: ((LocationListDataList) -> Unit)?)
