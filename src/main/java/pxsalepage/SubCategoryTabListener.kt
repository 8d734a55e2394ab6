package pxsalepage

import com.google.android.material.tabs.TabLayout
import subcategory.SubCategoryController

/** Closes the sub-category list and marks the chosen one whenever another tab is selected. */
class SubCategoryTabListener(private val controller: SubCategoryController) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        controller.select(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
