// Stand-in for Google Pay's com.google.android.gms.wallet.AutoResolveHelper and PaymentData
// (play-services-wallet is not served): only the members the app calls. No payment sheet exists
// here, so every payment ends unpaid: the activity gets RESULT_CANCELED for the request code.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {
    /** The result code of a payment sheet that failed; its status is in the result's intent. */
    const val RESULT_ERROR = 1

    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    /** Shows the payment sheet of [task]; here it ends at once as cancelled, to [activity]'s onActivityResult. */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        activity.createPendingResult(requestCode, Intent(), 0)?.send(Activity.RESULT_CANCELED)
    }

    /** The status a failed sheet left in [data], or null. */
    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)
}

/** A paid payment's data, as the payment sheet's result intent carries it (JSON). */
class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        private const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(data: Intent): PaymentData? = data.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}
