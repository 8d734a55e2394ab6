package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a promotion's tabs, one [PromoteSalePageFragment] for each tab item. */
class PromoteDetailPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /** A tab: its group's tag, title and colour, and the basket count badge. */
    class Item(
        val tagId: String,
        val title: String,
        val colorCode: String,
        var badge: String
    )

    var tabItems: MutableList<Item>? = null

    /** The pages made so far, so the page can fill each tab's list. */
    val fragments = ArrayList<PromoteSalePageFragment>()

    override fun getItemCount(): Int = tabItems?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        val page = PromoteSalePageFragment.newInstance(tabItems?.getOrNull(position)?.tagId.orEmpty())
        fragments.removeAll { it.tagId == page.tagId }
        fragments.add(page)
        return page
    }
}
