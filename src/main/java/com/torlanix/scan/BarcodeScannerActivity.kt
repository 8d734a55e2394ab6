package com.torlanix.scan

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import navigation.TargetNavigator

/**
 * The barcode scanner screen. A scanned product barcode opens its scan result route, a scanned link
 * the shop allows opens through [navigator]; anything else is [handleUnsupportedResult].
 */
class BarcodeScannerActivity : AppCompatActivity() {

    val navigator = lazy { TargetNavigator(this) }

    /** Tells the member that the scanned code is not one the app opens. */
    fun handleUnsupportedResult() {
        Toast.makeText(this, R.string.barcode_scan_unsupported, Toast.LENGTH_SHORT).show()
    }
}
