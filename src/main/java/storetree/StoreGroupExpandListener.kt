package storetree

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

/** Keeps one city of the store tree open: opening a group closes the one open before, and refits the dialog. */
class StoreGroupExpandListener(
    private val helper: StoreTreeHelper,
    private val root: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val view: View,
    private val window: Window,
) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {
        val open = adapter.expandedGroup
        if (open != -1 && open != groupPosition) root.collapseGroup(open)
        adapter.expandedGroup = groupPosition
        helper.resizeDialog(root, adapter, view, window, groupPosition)
    }
}
