package backinstock

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** One page of the member's back-in-stock subscriptions; page 0 comes from a refresh. */
data class BackInStockPage(
    val pageIndex: Int,
    val items: List<Item>?,
    val productIds: List<Int>,
) {
    /** A subscribed SKU (skuId 0 when the product has no SKU). */
    data class Item(
        val skuId: Int,
        val salePageId: Int,
        val skuName: String,
        val title: String,
        val picUrl: String,
        val price: BigDecimal,
        val saleProductSuggestPrice: BigDecimal?,
        val priceDisplayType: PriceDisplayType,
        val memberPrice: BigDecimal,
        val memberPoint: Int,
        val displayTags: List<DisplayTagGroup>,
        val isSoldOut: Boolean,
        val subscribeDate: TorlanixDate?,
        val pricePromotions: List<PricePromotion>,
    )
}
