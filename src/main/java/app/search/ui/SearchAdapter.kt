package app.search.ui

import searchlist.GiftItem
import searchlist.PromotionSalePageItem

/** The search list's adapter; its rows (brimetro) hand their clicks to [OnItemClickListener]. */
class SearchAdapter {
    interface OnItemClickListener {
        fun onPromotionSalePageItemClick(item: PromotionSalePageItem, position: Int)
        fun onGiftItemClick(item: GiftItem, position: Int)
    }
}
