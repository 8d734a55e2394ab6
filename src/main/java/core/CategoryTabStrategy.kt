package core

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pxsalepage.CategoryPagerAdapter

/** Titles each tab with the name of its category page. */
class CategoryTabStrategy(private val adapter: CategoryPagerAdapter) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.categories.getOrNull(position)?.name
    }
}
