package referral

import android.app.AlertDialog
import android.content.Context

/** The employee a referral code belongs to (name and store location), for the referral info popup. */
class ReferralInfoDialog(private val context: Context) {

    private var name: String? = null
    private var locationName: String? = null

    fun setName(name: String?) {
        this.name = name
    }

    fun setLocationName(locationName: String?) {
        this.locationName = locationName
    }

    /** Shows the employee's name and location. */
    fun show(): AlertDialog = AlertDialog.Builder(context).setTitle(name).setMessage(locationName)
        .setPositiveButton(android.R.string.ok, null).show()
}
