package productcardview

import iteminfo.ItemInfo

/** A product card view that shows an [ItemInfo]. */
interface ProductCardBindable {
    fun setup(info: ItemInfo)
}
