package storelocation

import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import storetree.StoreTreeHelper
import v2.UserLocation

/** The store tree's pick: closes the tree and shows the stores of the picked city or area. */
class LocationCallback(val fragment: O2OLocationListFragment, val userLocation: UserLocation) {
    fun onAreaSelected(id: Int, type: String?) {
        StoreTreeHelper.dialog?.dismiss()
        fragment.showArea(id, type, userLocation)
    }
}
