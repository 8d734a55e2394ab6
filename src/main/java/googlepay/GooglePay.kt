package googlepay

import com.google.android.gms.wallet.PaymentData
import kotlin.coroutines.Continuation

/** How a Google Pay sheet ended. */
enum class GooglePayStatus { SUCCESS, CANCELLED, ERROR }

/** A Google Pay sheet's result: its [status], an error [message] and, when paid, the [paymentData]. */
data class GooglePayResult(val status: GooglePayStatus, val message: String, val paymentData: PaymentData?)

/** Holds the payment that waits for the Google Pay sheet's result. */
class GooglePayResultHandler {
    var continuation: Continuation<GooglePayResult>? = null
}
