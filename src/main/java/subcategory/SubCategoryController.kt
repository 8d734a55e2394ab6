package subcategory

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pxsalepage.PxCategory

/**
 * The sub-category drop-down of the PX sale-page list: [categoryView] in [container] over [scrim]
 * (placed [scrimOffset] pixels down). [isPx] keeps the scrim for the PX flavour only.
 */
class SubCategoryController(
    private val container: LinearLayout,
    private val scrim: View,
    val categoryView: SubCategoryListView,
    private val scrimOffset: Int,
    private val isPx: Boolean,
) {
    /** Told whether the list is open. */
    var onToggleListener: ((Boolean) -> Unit)? = null

    private var items: List<PxCategory> = emptyList()
    private var selected = 0
    private var expanded = false

    init {
        container.addView(categoryView)
        scrim.translationY = scrimOffset.toFloat()
        scrim.setOnClickListener { setExpanded(false) }
        container.setOnClickListener { setExpanded(!expanded) }
        setExpanded(false)
    }

    /** Keeps the list in step with [subCategories] while [owner] is started. */
    fun bind(subCategories: StateFlow<List<PxCategory>>, owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            subCategories.collect {
                items = it
                categoryView.setItems(items, selected)
            }
        }
    }

    /** Marks [position] as chosen and closes the list. */
    fun select(position: Int) {
        selected = position
        categoryView.setItems(items, selected)
        setExpanded(false)
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        categoryView.visibility = if (expanded) View.VISIBLE else View.GONE
        scrim.visibility = if (expanded && isPx) View.VISIBLE else View.GONE
        onToggleListener?.invoke(expanded)
    }
}
