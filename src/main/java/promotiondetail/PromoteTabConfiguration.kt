package promotiondetail

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * Names the promotion page's tabs after its groups: [kind] 0 (group tabs) adds the basket count
 * badge to the title, 1 (free-gift tabs) shows the title only.
 */
class PromoteTabConfiguration(
    private val fragment: PromoteDetailFragment,
    private val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val item = fragment.mViewPagerAdapter.tabItems?.getOrNull(position) ?: return
        tab.text = if (kind == 0 && item.badge.isNotEmpty()) "${item.title} (${item.badge})" else item.title
    }
}
