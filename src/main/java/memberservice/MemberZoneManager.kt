package memberservice

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import coupon.feature.CouponType2

/** Shows the member-zone open-card results: the gift the member got, or why opening failed. */
class MemberZoneManager private constructor() {

    /** Told when the open-card dialog is closed. */
    fun interface OpenCardListener {
        fun onClosed()
    }

    /**
     * Shows the open-card gift [presentName] of kind [presentType]; [cancelable] lets the member
     * close it without the button. [listener] runs when it is closed.
     */
    fun getOpenCardV2(context: Context, presentName: String, presentType: CouponType2, cancelable: Boolean, listener: OpenCardListener) {
        AlertDialog.Builder(context)
            .setTitle(R.string.brivanor_setting_registration_open_card_title)
            .setMessage(if (presentType == CouponType2.Nothing) "" else presentName)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener.onClosed() }
            .show()
    }

    /** Shows [errorMessage] from a failed open-card request; [listener] runs when it is closed. */
    fun handleOpenCardError(context: Context, errorMessage: String, listener: OpenCardListener) {
        AlertDialog.Builder(context)
            .setMessage(errorMessage)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener.onClosed() }
            .show()
    }

    companion object {
        private val instance = MemberZoneManager()

        @JvmStatic
        fun getInstance(): MemberZoneManager = instance
    }
}
