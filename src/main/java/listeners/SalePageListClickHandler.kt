package listeners

import com.torlanix.category.SalePageListFragment
import salepagelistui.SalePageListClickListener

/** The click handler of a category sale page list. */
class SalePageListClickHandler(val fragment: SalePageListFragment) : SalePageListClickListener
