package productcarddata

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.talmeria.TalmeRia
import datetime.SellingStartTime
import java.math.BigDecimal

/** A product loaded for a product card list. */
data class LoadingData(
    val salePageId: Int,
    val title: String?,
    val usePrimaryPicUrl: Boolean,
    val primaryPicUrl: String?,
    val secondaryPicUrl: String?,
    val picList: List<String>?,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoints: Int,
    val displayTags: List<DisplayTagGroup>,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: SellingStartTime,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val talmeRia: TalmeRia?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
)
