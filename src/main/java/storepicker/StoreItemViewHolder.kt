package storepicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A store row of the picker with its [details] part; a tap (app.ui.listeners.ClickRouter) opens it or picks the store. */
class StoreItemViewHolder(itemView: View, private val details: View, val listener: StoreSelectedListener) :
    RecyclerView.ViewHolder(itemView) {

    lateinit var item: StoreItem

    fun setExpanded(expanded: Boolean) {
        details.visibility = if (expanded) View.VISIBLE else View.GONE
    }
}
