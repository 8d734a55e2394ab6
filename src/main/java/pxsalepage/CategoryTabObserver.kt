/*
 * Applies each emitted category list to the pager adapter, shows the tab row only for several
 * tabs, and resets an out-of-range page.
 */
package pxsalepage

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** Puts the loaded category tabs into the pager; the tab row is hidden when there is only one. */
class CategoryTabObserver(
    private val fragment: PxSalePageListMainFragment,
    private val viewPager: ViewPager2,
    private val tabLayout: TabLayout,
    private val adapter: CategoryPagerAdapter,
    private val view: View,
) : Observer<List<PxCategory>> {
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: List<PxCategory>) {
        adapter.categories = value
        adapter.notifyDataSetChanged()
        // A single category leaves the row hidden.
        tabLayout.visibility = if (value.size > 1) View.VISIBLE else View.GONE
        // Example: the pager is on page 4 of 5 and then 2 tabs arrive, so it jumps to page 0
        // without animation.
        if (fragment.isAdded && viewPager.currentItem >= value.size) {
            viewPager.setCurrentItem(0, false)
        }
    }
}
