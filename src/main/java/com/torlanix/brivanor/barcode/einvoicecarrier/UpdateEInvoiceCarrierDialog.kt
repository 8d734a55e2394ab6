package com.torlanix.brivanor.barcode.einvoicecarrier

/** The e-invoice carrier dialog's parts that its callers name. */
object UpdateEInvoiceCarrierDialog {
    /** Told the carrier code the member entered ("" when cleared). */
    fun interface a_2 {
        fun a(code: String)
    }
}
