package promotiondetail

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotiontype.PromotionType

/** A loaded promotion for its detail-info page: which page it gets, and its data. */
data class PromoteDetailState(val type: PromotionType, val data: PromotionEngineDetailData)
