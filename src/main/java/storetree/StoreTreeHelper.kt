package storetree

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ExpandableListView
import cityarea.CityAreaCache
import com.torlanix.data.model.newo2o.CityAreaListRoot
import storelocation.LocationCallback

/**
 * The store list's city-area tree: the shop's cities with their areas, the current pick
 * ([selectedId] of [selectedType]) and where a new pick goes ([onAreaSelected]). The cities are
 * cached in [CityAreaCache] in the tree's group order.
 */
class StoreTreeHelper(
    val context: Context,
    val cityAreaListRoot: CityAreaListRoot,
    val selectedId: Int,
    val selectedType: String?,
    val onAreaSelected: LocationCallback,
) {
    init {
        CityAreaCache.getInstance().cityAreaLists = ArrayList(cityAreaListRoot.cityAreaListData.lists.orEmpty())
    }

    /** Fits the dialog's [window] to the tree's rows, up to two thirds of the screen's height. */
    fun resizeDialog(root: ExpandableListView, adapter: StoreTreeAdapter, view: View, window: Window, group: Int) {
        val max = context.resources.displayMetrics.heightPixels * 2 / 3
        view.measure(View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        val height = if (view.measuredHeight > max) max else ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    companion object {
        /** The tree's dialog that is open. */
        @JvmStatic
        var dialog: AlertDialog? = null
    }
}
