package resources

import com.torlanix.R

/** String resource ids of the store map. */
object StringIds {
    @JvmField val actionbar_title_physicalstore_info = R.string.actionbar_title_physicalstore_info
    @JvmField val location_permission_snackbar_allow_position_info = R.string.location_permission_snackbar_allow_position_info
    @JvmField val ok = R.string.ok
}
