package com.torlanix.scan

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.ui.observers.DispatchingObserver
import com.torlanix.R
import navigation.TargetNavigator
import productscan.ScanResult

/**
 * The barcode scanner screen. A scanned product barcode opens its scan result route, a scanned link
 * the shop allows opens through [navigator]; anything else is [handleUnsupportedResult].
 */
class BarcodeScannerActivity : AppCompatActivity() {

    val navigator = lazy { TargetNavigator(this) }

    /** What the camera's decoder read (the host plays the camera here); [DispatchingObserver] opens it. */
    val scanResult = MutableLiveData<ScanResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanResult.observe(this, DispatchingObserver(this))
    }

    /** Tells the member that the scanned code is not one the app opens. */
    fun handleUnsupportedResult() {
        Toast.makeText(this, R.string.barcode_scan_unsupported, Toast.LENGTH_SHORT).show()
    }
}
