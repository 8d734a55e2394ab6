package storemap

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.torlanix.data.model.newo2o.LocationListDataList

/** A store's marker on the store map, with the [store] it stands for. */
class ViewModelHolder(val marker: Marker, val store: LocationListDataList) {
    fun position(): LatLng = marker.position
}
