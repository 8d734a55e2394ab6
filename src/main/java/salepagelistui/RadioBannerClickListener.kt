package salepagelistui

import com.torlanix.category.CategoryMode
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.newcategory.RadioBannerV2
import layoutmode.CheckedMode

/** Switches a category list between its large, grid and list layouts. */
class RadioBannerClickListener(
    private val fragment: SalePageListFragment,
) : RadioBannerV2.RadioBannerClickListener {

    override fun onRadioBannerClick(it: CategoryMode) {
        fragment.listMode = CheckedMode.valueOf(it.name)
        // The span lookup reads listMode, so a full rebind applies the new layout.
        fragment.adapter.notifyDataSetChanged()
    }
}
