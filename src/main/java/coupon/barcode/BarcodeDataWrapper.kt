/*
 * Pairs a barcode's text with its rendered bitmap, if any, and its format.
 */
package coupon.barcode

import android.graphics.Bitmap
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodeFormatType

data class BarcodeDataWrapper(
    val code: String,
    val bitmap: Bitmap?,
    val formatType: BarcodeFormatType
)
