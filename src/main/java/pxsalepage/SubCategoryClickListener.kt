package pxsalepage

import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** Shows the tab of the tapped sub-category. */
class SubCategoryClickListener(private val fragment: PxSalePageListMainFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.getViewModel().scrollEvent.value = position
    }
}
