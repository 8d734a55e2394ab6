/*
 * Shows a dialog with one text field; OK passes the trimmed text to the callback's a, and cancel
 * passes nothing.
 */
package invoice

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog

/** Asks for the member's e-invoice carrier code and tells the caller. */
class InvoiceCarrierDialog {
    fun show(activity: Activity?, callback: UpdateEInvoiceCarrierDialog.a_2) {
        // With a null activity no dialog shows and the callback is never called.
        activity ?: return
        val input = EditText(activity)
        AlertDialog.Builder(activity)
            .setTitle(R.string.invoice_carrier_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.a(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
