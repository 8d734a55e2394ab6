package com.torlanix.product.firstscreen.model

import android.content.Context
import app.cytero.CyteroApplicableMapper
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageV2Info

/** A promotion, gift or e-coupon activity that applies to the product shown. */
data class ProductApplicableActivityDetailModel(
    val type: ActivityType,
    /** The activity's id: a number for promotions and gifts, the e-coupon's id otherwise. */
    val id: String,
    val title: String,
    /** For a promotion: whether it has its own promotion page rather than an activity page. */
    val isPromotionPage: Boolean = false,
    /** The tag shown before the title (the promotion's label, "Gift", "E-coupon"…). */
    val label: String? = null,
) {
    enum class ActivityType { Promotion, Gift, CyteRo, Other }

    /** A promotion, tagged with [label]. */
    constructor(promotion: Promotion, label: String?) :
        this(ActivityType.Promotion, promotion.id.toString(), promotion.name.orEmpty(), promotion.isPromotionEngine, label)

    /** A promotion, tagged with its sale-page label. */
    constructor(promotion: Promotion) : this(promotion, promotion.salePagePromotionLabel)

    /** A gift that comes with the product, tagged with [label]. */
    constructor(gift: SalePageV2Info.Gift, label: String) :
        this(ActivityType.Gift, gift.id.toString(), gift.title.orEmpty(), false, label)

    /** An e-coupon, tagged with [label]; its title is its discount. */
    constructor(coupon: CyteRoDetail, label: String) :
        this(ActivityType.CyteRo, coupon.Id.toString(), coupon.title(), false, label)

    /** An e-coupon, tagged as a shipping coupon or an e-coupon by its discount type. */
    constructor(coupon: CyteRoDetail, context: Context) : this(coupon, CyteroApplicableMapper(context).invoke(coupon).label.orEmpty())
}

private fun CyteRoDetail.title(): String =
    if (DiscountPercent > 0) "${DiscountPercent.toInt()}% off" else "${DiscountPrice.toPlainString()} off"
