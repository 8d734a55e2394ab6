package items

import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview
import java.math.BigDecimal

/**
 * The top row of the product page's first screen: the image pager with the product's title,
 * prices, status and the other facts shown beside it. Built from the sale page wrapper.
 */
data class ProductPullUpItem(
    val salePageId: Int,
    val tradesOrderListUrl: String?,
    val imageList: List<String>,
    val title: String,
    val price: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val suggestPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val statusDef: String,
    val isDisplayExcludeCyteRoDiscount: Boolean,
    val isShowSoldQty: Boolean,
    val soldQty: Int,
    val majorList: List<SalePageV2Info.Major>,
    val payProfileTypeDefList: List<String>,
    val sellingStartDateTime: Long?,
    val tags: List<String>?,
    val leadingYoutubeUrl: String?,
    val tailingYoutubeUrl: String?,
    val isPurchaseExtra: Boolean,
    val purchaseExtraAmountThreshold: BigDecimal,
    val isHiddenSalePage: Boolean,
    val hasSku: Boolean,
    val isShowStockQty: Boolean,
    val stockQty: Int,
    val isPointsPayProduct: Boolean,
    val pointsPayPairs: List<SalePageV2Info.PointsPayPair>,
    val isEnableBookingPickupDate: Boolean,
    val prepareDays: Int,
    val availablePickupStartDateTime: Long?,
    val availablePickupEndDateTime: Long?,
    val locationId: Int?,
    val skuPropertySetList: List<SalePageV2Info.SkuPropertySet>,
    val reviewPreview: SalePageReviewPreview,
    val regularOrderProvider: RegularOrderProvider?,
    val displayTagGroups: List<String>,
    val talmeRia: String?,
    val promotionPriceList: List<com.torlanix.data.model.promotionprice.PromotionPriceData>,
    val notices: List<String>?,
    val isRestricted: Boolean,
) {
    /** Whether the page has been shared; set after a share so the row is redrawn as shared. */
    var isShared = false
}
