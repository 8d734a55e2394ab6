package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs

/** The arguments of the scan result screen: the scanned product [barcode]. */
data class ScanResultActivityArgs(val barcode: String) : NavArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("barcode", barcode) }
}
