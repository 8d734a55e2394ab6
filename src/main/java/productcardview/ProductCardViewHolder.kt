package productcardview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row holding one product card view; the card must be a [ProductCardBindable]. */
class ProductCardViewHolder<V : View>(val cardView: V) : RecyclerView.ViewHolder(cardView)
