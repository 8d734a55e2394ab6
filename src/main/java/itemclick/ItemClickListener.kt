package itemclick

import iteminfo.ItemInfo

/** Told when a product card in a list is tapped, with the card's product and its position. */
interface ItemClickListener {
    fun onItemClick(info: ItemInfo, position: Int)
}
