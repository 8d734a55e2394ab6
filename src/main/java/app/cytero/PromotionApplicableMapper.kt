/*
 * Wraps a Promotion with its salePagePromotionLabel unchanged and keeps every input. It passes the
 * same arguments as PromotionLabelMapper.
 */
package app.cytero

import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/**
 * Maps Promotion to ProductApplicableActivityDetailModel.
 */
internal object PromotionApplicableMapper : (Promotion) -> ProductApplicableActivityDetailModel {
    override fun invoke(p1: Promotion): ProductApplicableActivityDetailModel {
        return ProductApplicableActivityDetailModel(
            p1,
            p1.salePagePromotionLabel
        )
    }
}
