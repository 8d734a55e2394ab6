package location

import v2.UserLocation

/** Told of each location fix that a location manager (com.torlanix.base.helper.NyLocationManagerV2) receives. */
fun interface LocationUpdateListener {
    fun onLocationChanged(location: UserLocation)
}
