package shoplink

import config.ApiEndpoint

/** The shop-site pages a shared link can point at. */
enum class ShopLinkType(val path: String) {
    SalePage("/SalePage/Index/%s"),
    SalePageShareFb("/SalePage/Index/%s"),
    SalePageReviews("/SalePage/Reviews/%s"),
    SalePagePayPromotions("/SalePage/PayPromotions/%s"),
}

/** Builds the shop site's link to a page, for sharing and calendar reminders. */
class ShopLinkGenerator {
    /** The link of [type] for [value] (a sale page's id or code). */
    fun generate(type: ShopLinkType, value: String): String = ApiEndpoint.baseUrl.trimEnd('/') + type.path.format(value)
}
