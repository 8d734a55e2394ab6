package promotionlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A promotion row of the cart; a tap (app.ui.listeners.ClickRouter) tells that its promotions exclude each other. */
class PromotionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
