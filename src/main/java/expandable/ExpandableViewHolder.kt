package expandable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose [content] opens and closes under its header; [arrow] points down when open.
 * A header tap (app.ui.listeners.ClickRouter) opens it with a transition, or closes it.
 */
open class ExpandableViewHolder(itemView: ViewGroup, val content: View, private val arrow: View) :
    RecyclerView.ViewHolder(itemView) {

    var item: ExpandableItem? = null

    fun collapse() {
        item?.isExpanded = false
        content.visibility = View.GONE
        rotateArrow(0f)
    }

    fun rotateArrow(degrees: Float) {
        arrow.rotation = degrees
    }

    /** The view the expand transition runs in. */
    fun transitionRoot(): ViewGroup = itemView as ViewGroup
}
