/*
 * Emits one default-constructed PromotionDiscount and completes, giving collectors a default value
 * without any request.
 */
package zenmetix

import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PromotionDiscount>.promotionListFlow() {
    val value = PromotionDiscount()
    emit(value)
}
