package listeners

import android.view.View
import com.torlanix.category.SalePageListFragment
import com.torlanix.nineyirouter.RouteMeta
import router.Router
import subcategory.SubCategoryItem
import subcategory.SubCategoryPanel

/**
 * The sub-category panel's listener: built with the placeholder view it shows the placeholder
 * while the panel is open; built with the list page it opens the list of a tapped sub-category.
 */
class SubCategoryPanelListener private constructor(
    private val placeholder: View?,
    private val fragment: SalePageListFragment?,
) : SubCategoryPanel.ExpandListener, SubCategoryPanel.Selector.SelectListener {

    constructor(placeholder: View) : this(placeholder, null)

    constructor(fragment: SalePageListFragment) : this(null, fragment)

    override fun onExpandChanged(expanded: Boolean) {
        placeholder?.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    override fun onSelected(item: SubCategoryItem) {
        val page = fragment ?: return
        val meta: RouteMeta = Router.router.routeForTarget("SalePageList", item.id.toString())
        meta.navigate(page.activity)
    }
}
