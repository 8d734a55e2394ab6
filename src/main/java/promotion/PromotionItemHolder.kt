package promotion

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of a [PromotionItem]; a tap goes to [listener]. */
class PromotionItemHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {

    /** Told which promotion was tapped, its kind, and whether the cart meets its condition. */
    interface Listener {
        fun onPromotionClick(promotionId: Int, promotionType: String, isMatchCondition: Boolean)
    }
}
