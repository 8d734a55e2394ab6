package tab

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import td.TabState

/** Maps a promotion's engine type name to its tab state; null for an unknown type. */
object TabStateMapper {
    @JvmStatic
    fun from(promotionEngineType: String?): TabState? = PromotionEngineTypeEnum.from(promotionEngineType)?.let { TabState(it) }
}
