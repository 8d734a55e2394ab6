/*
 * Sets the fragment's line-bound flag from whether the returned code is non-empty, then rebuilds
 * the dashboard items so they reflect the new flag.
 */
package zenmetix

import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class EInvoiceCarrierCallback(
    private val fragment: BrivaNorFragmentV3,
) : UpdateEInvoiceCarrierDialog.a_2 {

    override fun a(code: String) {
        fragment.isLineBound = code.isNotEmpty()
        fragment.buildDashboardItems()
    }
}
