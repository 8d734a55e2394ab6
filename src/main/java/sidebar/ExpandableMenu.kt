package sidebar

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sidebarmodel.MenuNode

/**
 * The side bar's expandable menu: group rows fold their sub-entries out and in, item and sub-item
 * rows open their screen. [expandedPositions] of a group row lists the open groups, in order.
 */
object ExpandableMenu {

    /** The highlighted row. */
    @JvmStatic
    var selectedPosition = -1

    /** Shows and hides the rows of a group. */
    interface MenuListener {
        fun expand(position: Int, node: MenuNode, children: List<MenuNode>, viewType: Int)
        fun collapse(position: Int, count: Int, viewType: Int)
        fun onToggled(position: Int)
    }

    /** Opens a row's screen and tracks the tap. */
    interface Navigator {
        fun trackClick(category: String, action: String?, label: String, value: String?)
        fun navigate(navigateName: String, bundle: Bundle?, position: Int)
    }

    class GroupHolder(
        val viewHolder: RecyclerView.ViewHolder,
        val items: List<MenuNode>,
        val position: Int,
        val expandedPositions: MutableList<Int>,
        val clickListener: View.OnClickListener,
        val menuListener: MenuListener,
    ) {
        /** The rows the group shows when open. */
        fun expandedChildCount(): Int = items[position].nextList.size
    }

    class ItemHolder(val items: List<MenuNode>, val position: Int, val navigator: Navigator)

    class SubItemHolder(val items: List<MenuNode>, val position: Int, val navigator: Navigator)
}
