package subcategory

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

/**
 * The sub-category panel of a category list: a title bar that opens and closes a list of
 * sub-categories in [container], with [dimView] darkening the page while it is open.
 */
class SubCategoryPanel(
    private val container: LinearLayout,
    private val dimView: View,
    private val adapter: SubCategoryAdapter,
    elevation: Float,
    private var expanded: Boolean,
) {
    /** Told when the panel opens or closes. */
    fun interface ExpandListener {
        fun onExpandChanged(expanded: Boolean)
    }

    /** Passes a tapped sub-category on to its [selectListener]. */
    class Selector {
        fun interface SelectListener {
            fun onSelected(item: SubCategoryItem)
        }

        var selectListener: SelectListener? = null
    }

    var expandListener: ExpandListener? = null
    val selector = Selector()

    private val header = TextView(container.context).apply { setPadding(32, 24, 32, 24) }
    private val list = RecyclerView(container.context)

    init {
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL
        container.elevation = elevation
        container.addView(header)
        container.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        list.layoutManager = adapter.createLayoutManager(list)
        list.adapter = adapter
        adapter.onItemClick = { item ->
            setExpanded(false)
            selector.selectListener?.onSelected(item)
        }
        header.setOnClickListener { setExpanded(!expanded) }
        dimView.setOnClickListener { setExpanded(false) }
        setExpanded(expanded)
    }

    /** Shows the sub-categories of [data] while [owner] is alive; the panel hides when there are none. */
    fun bind(data: LiveData<List<SubCategoryItem>>, owner: LifecycleOwner) {
        data.observe(owner) { items ->
            adapter.items = items.orEmpty()
            container.visibility = if (adapter.items.isEmpty()) View.GONE else View.VISIBLE
            header.text = adapter.items.joinToString(" / ") { it.name }
        }
    }

    private fun setExpanded(open: Boolean) {
        expanded = open
        list.visibility = if (open) View.VISIBLE else View.GONE
        dimView.visibility = if (open) View.VISIBLE else View.GONE
        expandListener?.onExpandChanged(open)
    }
}
