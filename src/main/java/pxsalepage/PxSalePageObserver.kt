package pxsalepage

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.torlanix.R
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** Kind 4 scrolls the category pager to the emitted tab; kind 5 reloads every sub-category list. */
class PxSalePageObserver(
    private val fragment: PxSalePageListMainFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 4) {
            val position = value as? Int ?: return
            fragment.view?.findViewById<ViewPager2>(R.id.viewpager_category)?.setCurrentItem(position, true)
        } else {
            fragment.getViewModel().pagingHolders.values.forEach { it.dataSource?.invalidate() }
        }
    }
}
