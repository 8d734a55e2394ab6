/*
 * Builds the detail model from the promotion itself and its salePagePromotionLabel as is, with no
 * filtering or fallback for a missing label. PromotionApplicableMapper passes identical arguments.
 */
package app.cytero

import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/**
 * Maps Promotion to ProductApplicableActivityDetailModel with its sale page promotion label.
 */
internal object PromotionLabelMapper : (Promotion) -> ProductApplicableActivityDetailModel {
    override fun invoke(p1: Promotion): ProductApplicableActivityDetailModel {
        return ProductApplicableActivityDetailModel(
            p1,
            p1.salePagePromotionLabel
        )
    }
}
