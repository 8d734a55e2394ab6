package expandable

import android.view.View

/** Shows the content of [holder]. */
class ExpandAction(private val holder: ExpandableViewHolder) : () -> Unit {
    override fun invoke() {
        holder.content.visibility = View.VISIBLE
    }
}
