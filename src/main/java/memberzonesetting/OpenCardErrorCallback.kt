package memberzonesetting

import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
import memberservice.MemberZoneManager

/** After the open-card error dialog of the member-data form closes, leaves the form. */
class OpenCardErrorCallback(private val fragment: BrivaNorSettingFragment) : MemberZoneManager.OpenCardListener {
    override fun onClosed() {
        fragment.activity?.finish()
    }
}
