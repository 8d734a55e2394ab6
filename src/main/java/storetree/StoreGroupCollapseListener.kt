package storetree

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

/** Closing the open city of the store tree forgets it and refits the dialog. */
class StoreGroupCollapseListener(
    private val helper: StoreTreeHelper,
    private val root: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val view: View,
    private val window: Window,
) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        if (adapter.expandedGroup == groupPosition) adapter.expandedGroup = -1
        helper.resizeDialog(root, adapter, view, window, groupPosition)
    }
}
