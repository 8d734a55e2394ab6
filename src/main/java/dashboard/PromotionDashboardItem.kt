package dashboard

import com.torlanix.data.model.promotion.discount.PromotionDiscount
import wrapper.MemberZoneItemCard

/**
 * The dashboard row of the promotions running now for the member's level.
 */
data class PromotionDashboardItem(
    val title: String,
    val icon: String,
    val promotionDiscount: PromotionDiscount,
) : MemberZoneItemCard
