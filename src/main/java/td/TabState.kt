package td

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/** The tab set-up of a loaded promotion: its engine type decides tabs and basket. */
data class TabState(val type: PromotionEngineTypeEnum)
