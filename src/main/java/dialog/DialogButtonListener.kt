package dialog

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * A dialog button that opens the device's location settings from [fragment], which gets the
 * result under [requestCode] when the user comes back.
 */
class DialogButtonListener(
    private val fragment: Fragment,
    private val requestCode: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }
}
