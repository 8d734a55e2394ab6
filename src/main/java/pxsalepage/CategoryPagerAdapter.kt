/*
 * Supplies the category pager with one list page per category, keyed by the category's id.
 */
package pxsalepage

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** One page per category tab of the PX sale-page list. */
class CategoryPagerAdapter(fragment: PxSalePageListMainFragment) : FragmentStateAdapter(fragment) {

    /**
     * CategoryTabObserver sets this and must then notify the adapter.
     */
    var categories: List<PxCategory> = emptyList()

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment = PxSalePageFragment.newInstance(categories[position].id)
}
