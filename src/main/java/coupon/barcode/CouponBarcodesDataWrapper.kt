/*
 * Bundles coupon barcodes, an optional member barcode, and an optional shop name and code.
 */
package coupon.barcode

data class CouponBarcodesDataWrapper(
    val couponBarcode: List<BarcodeDataWrapper>,
    val memberBarcode: BarcodeDataWrapper?,
    val shopName: String?,
    val shopCode: String?
)
