package com.torlanix.scan

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.scanResult
import com.torlanix.R
import config.AppConfigRepo
import kotlinx.coroutines.launch
import route.SalePageRouteBuilder

/**
 * The scan result screen (the route the scanner opens for a product barcode): looks the code up in
 * the shop and opens the product it stands for; a code the shop doesn't know is unsupported.
 */
class ScanResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val barcode = intent.getStringExtra("barcode").orEmpty()
        lifecycleScope.launch {
            val answer = runCatching { scanResult(AppConfigRepo(this@ScanResultActivity).getShopId(), barcode) }.getOrNull()
            val salePageId = (answer?.takeIf { it.ReturnCode == "API0001" }?.Data as? Number)?.toInt()
            if (salePageId != null) {
                SalePageRouteBuilder.build(this@ScanResultActivity, salePageId).navigate(this@ScanResultActivity, null)
            } else {
                Toast.makeText(this@ScanResultActivity, R.string.barcode_scan_unsupported, Toast.LENGTH_SHORT).show()
            }
            finish()
        }
    }
}
