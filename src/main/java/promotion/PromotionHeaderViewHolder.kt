package promotion

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The cart's promotion header row; a tap (app.ui.listeners.ClickRouter) tells that its promotions exclude each other. */
class PromotionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context get() = itemView.context
}
