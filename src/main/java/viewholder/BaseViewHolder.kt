package viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row; its [context] is the row view's. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val context: Context get() = itemView.context
}
