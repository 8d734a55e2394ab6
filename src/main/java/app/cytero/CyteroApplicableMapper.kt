/*
 * Pairs each CyteRoDetail with a display tag read from the injected Context: the shipping-coupon
 * tag for shipping discount types, and the CyteRo tag otherwise.
 */
package app.cytero

import android.content.Context

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

import com.torlanix.R.string as StringRes2

/**
 * Maps CyteRoDetail to ProductApplicableActivityDetailModel with shipping-or-cytero label.
 */
internal class CyteroApplicableMapper(private val context: Context) : (CyteRoDetail) -> ProductApplicableActivityDetailModel {
    override fun invoke(p1: CyteRoDetail): ProductApplicableActivityDetailModel {
        // The == true test sends a null DiscountTypeDef, or one that isShippingCoupon rejects, to
        // the CyteRo tag branch.
        return if (p1.DiscountTypeDef?.let { CyteRoUtils.isShippingCoupon(it) } == true) {
            ProductApplicableActivityDetailModel(
                p1,
                context.getString(StringRes2.product_delivery_payment_shipping_coupon_tag)
            )
        } else {
            ProductApplicableActivityDetailModel(
                p1,
                context.getString(StringRes2.custom_view_tag_cytero)
            )
        }
    }
}
