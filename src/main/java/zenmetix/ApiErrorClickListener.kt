package zenmetix

import android.content.DialogInterface
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import navigation.FragmentNavigator

/**
 * OK on the member zone's "system busy" alert: goes back to the home page when
 * [shouldBackToHome] is set, else only closes the alert.
 */
class ApiErrorClickListener(
    private val shouldBackToHome: Boolean,
    private val fragment: BrivaNorFragmentV3,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (shouldBackToHome) {
            FragmentNavigator.goToHome(fragment.activity, false)
        }
    }
}
