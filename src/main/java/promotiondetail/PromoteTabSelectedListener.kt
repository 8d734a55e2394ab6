package promotiondetail

import android.graphics.Color
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/** Tints the selected group tab with its group's colour and clears the tint of the tab left. */
class PromoteTabSelectedListener(private val fragment: PromoteDetailFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.updateTabColor(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
