package viewmodel

import androidx.lifecycle.ViewModel
import app.promotion.detail.PromotionPeriodCallback
import com.torlanix.data.model.category.Category

/**
 * State of the promotion detail page shared with its activity: the period countdown's handler, and
 * the promotion's categories for the category tree sheet.
 */
class PromoteDetailViewModel : ViewModel() {
    var detailHandler: PromotionPeriodCallback? = null
    var categories: List<Category> = emptyList()
}
