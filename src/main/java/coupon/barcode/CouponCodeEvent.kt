/*
 * Sealed choice between a member code page with one barcode and a coupon code page with its
 * barcodes and store title and code.
 */
package coupon.barcode

sealed interface CouponCodeEvent {

    companion object {
        const val initialValue = 0
    }

    data class MemberCodePage(
        val memberCode: BarcodeDataWrapper
    ) : CouponCodeEvent

    data class CouponCodePage(
        val barcodeList: List<BarcodeDataWrapper>,
        val storeTitle: String?,
        val storeCode: String?
    ) : CouponCodeEvent
}
